/*
 * Click handler that sends the view model a ChangeDetailCollected request built from "collect",
 * "live" and the live item's channel id as a string.
 */
package com.sylarix.trainapp.ui.view.live

import com.sylarix.trainapp.service.ChangeDetailCollected
import com.sylarix.trainapp.service.LiveItem
import com.sylarix.trainapp.ui.model.LiveViewModel

private class CollectAction(
    private val liveViewModel: LiveViewModel,
    private val liveItem: LiveItem
) : () -> Unit {
    override fun invoke() {
        liveViewModel.interact(
            ChangeDetailCollected(
                "collect",
                "live",
                liveItem.channelId.toString()
            )
        )
    }
}
