/*
 * Search submit handler that ignores the submitted text and triggers a view model refresh.
 */
package com.sylarix.trainapp.ui.view.train

import com.sylarix.trainapp.ui.model.TrainListViewModel

internal class SearchSubmitAction(private val trainListViewModel: TrainListViewModel) :
    (String) -> Unit {
    override fun invoke(it: String) {
        trainListViewModel.refresh()
    }
}
