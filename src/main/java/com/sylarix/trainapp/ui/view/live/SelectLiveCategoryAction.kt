/*
 * Click handler bound to one category item; invoking it passes that item to the view model's
 * selectLiveCategory.
 */
package com.sylarix.trainapp.ui.view.live

import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.ui.model.LiveViewModel

internal class SelectLiveCategoryAction(
    private val liveViewModel: LiveViewModel,
    private val item: Classify
) : () -> Unit {
    override fun invoke() {
        liveViewModel.selectLiveCategory(item)
    }
}
