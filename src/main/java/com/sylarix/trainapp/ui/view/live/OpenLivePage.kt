/*
 * Click action that opens the typed URL as a web page. At click time it posts a navigate event for
 * the h5-view route, carrying the URL Base64-encoded with the URL-safe flag so it sits in one path
 * segment.
 */
package com.sylarix.trainapp.ui.view.live

import android.util.Base64
import androidx.compose.runtime.MutableState
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent

internal class OpenLivePage(
    private val urlState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        FlowEventBus.post(
            NavEvent(
                NavEvent.Action.Navigate,
                "h5-view/" + urlState.value.encodeToBase64(Base64.URL_SAFE),
            )
        )
    }
}
