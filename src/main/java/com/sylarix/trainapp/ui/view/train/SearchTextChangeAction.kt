/*
 * Search text-change handler that copies each new input string into the view model's searchStr.
 */
package com.sylarix.trainapp.ui.view.train

import com.sylarix.trainapp.ui.model.TrainListViewModel

internal class SearchTextChangeAction(private val trainListViewModel: TrainListViewModel) :
    (String) -> Unit {
    override fun invoke(it: String) {
        trainListViewModel.searchStr = it
    }
}
