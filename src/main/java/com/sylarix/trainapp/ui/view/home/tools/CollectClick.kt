/*
 * Click handler that, each time it is invoked, asks DetailCollectedViewModel to record a "collect"
 * interaction for the given course set code. The interaction type and source are fixed strings.
 */
package com.sylarix.trainapp.ui.view.home.tools

import com.sylarix.trainapp.service.ChangeDetailCollected
import com.sylarix.trainapp.ui.model.DetailCollectedViewModel

class CollectClick(
    private val detailCollectedViewModel: DetailCollectedViewModel,
    private val courseSetCode: String
) : () -> Unit {
    override fun invoke() {
        detailCollectedViewModel.interact(
            ChangeDetailCollected(
                interactType = "collect",
                sourceFrom = "courseset",
                sourceCode = courseSetCode
            )
        )
    }
}
