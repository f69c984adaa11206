/*
 * Tab click handler that passes the tapped classify's value, not its title, to the view model's
 * top classify selection.
 */
package com.sylarix.trainapp.ui.view.home.tools

import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.ui.model.home.tools.LearnMapsViewModel

internal class SelectTabAction(
    private val learnMapsViewModel: LearnMapsViewModel,
    private val item: Classify
) : () -> Unit {
    override fun invoke() {
        learnMapsViewModel.selectTopClassify(item.value)
    }
}
