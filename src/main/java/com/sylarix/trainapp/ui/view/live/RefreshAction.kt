/*
 * Invoking this click handler asks the live view model to refresh.
 */
package com.sylarix.trainapp.ui.view.live

import com.sylarix.trainapp.ui.model.LiveViewModel

private class RefreshAction(private val liveViewModel: LiveViewModel) : () -> Unit {
    override fun invoke() {
        liveViewModel.refresh()
    }
}
