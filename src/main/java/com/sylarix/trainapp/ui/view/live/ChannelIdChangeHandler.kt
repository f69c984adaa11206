/*
 * Stores each edited channel id in the shared text state the start button reads.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.runtime.MutableState

internal class ChannelIdChangeHandler(
    private val channelIdState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(value: String) {
        channelIdState.value = value
    }
}
