package com.sylarix.trainapp.ui.view.message

import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.MessageItem

/**
 * Action for navigating to message detail screen.
 *
 */
class NavigateToMessageDetailAction(
    private val navController: NavHostController,
    private val message: MessageItem
) : () -> Unit {
    /**
     * The route embeds message.id as a path segment, so it must match the "message-detail/{id}"
     * destination pattern.
     */
    override fun invoke() {
        navController.navigate("message-detail/${message.id}")
    }
}
