package com.sylarix.trainapp.ui.view.live

import android.content.Context
import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.LiveItem
import com.sylarix.trainapp.ui.model.TorlevoViewModel

internal class LiveItemClickAction(
    private val isFirstLoading: Boolean,
    private val liveItem: LiveItem,
    private val navController: NavHostController,
    private val torlevoViewModel: TorlevoViewModel,
    private val context: Context
) : () -> Unit {
    /**
     * Clicks are ignored during the first load.
     */
    override fun invoke() {
        if (isFirstLoading) return
        // Ended and playback streams open the replay screen; every other status enters the live
        // room through the live SDK.
        if (liveItem.liveStatus == "end" || liveItem.liveStatus == "playback") {
            navController.navigate("live-replay/${liveItem.channelId}")
        } else {
            torlevoViewModel.launchLive(
                context = context,
                channelId = liveItem.channelId.toString(),
                isPlayback = false
            )
        }
    }
}
