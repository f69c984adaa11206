package com.sylarix.trainapp.ui.view.message

import com.sylarix.trainapp.ui.model.MessageViewModel

/**
 * Action for clearing unread states.
 *
 */
class ClearUnreadAction(
    private val messageViewModel: MessageViewModel
) : () -> Unit {
    /**
     * Delegates entirely to the view model; this action holds no state of its own.
     */
    override fun invoke() {
        messageViewModel.clearUnread()
    }
}
