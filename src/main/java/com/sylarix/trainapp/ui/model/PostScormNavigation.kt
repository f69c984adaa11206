package com.sylarix.trainapp.ui.model

import android.net.Uri
import android.util.Base64
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import java.net.URL

/**
 * URL and params are Base64 URL-safe encoded so their slashes and symbols cannot split the route
 * segments; the title is percent-encoded for the same reason.
 */
internal fun postScormNavigation(scormUrl: URL, title: String, paramsJson: String) {
    FlowEventBus.post(
        NavEvent(
            NavEvent.Action.Navigate,
            "h5-scorm-view/${scormUrl.toString().encodeToBase64(Base64.URL_SAFE)}/${Uri.encode(title)}/${paramsJson.encodeToBase64(Base64.URL_SAFE)}"
        )
    )
}
