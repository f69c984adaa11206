/*
 * Click action that opens the bundled playback.html asset through the same h5-view route, with the
 * typed URL passed as its src query value.
 */
package com.sylarix.trainapp.ui.view.live

import android.util.Base64
import androidx.compose.runtime.MutableState
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import java.net.URLEncoder

internal class OpenPlaybackPage(
    private val urlState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        FlowEventBus.post(
            NavEvent(
                NavEvent.Action.Navigate,
                "h5-view/" + ("file:///android_asset/playback.html?src="
                        + URLEncoder.encode(urlState.value, "UTF-8")).encodeToBase64(Base64.URL_SAFE),
            )
        )
    }
}
