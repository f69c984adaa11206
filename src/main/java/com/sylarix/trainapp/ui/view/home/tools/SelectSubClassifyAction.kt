package com.sylarix.trainapp.ui.view.home.tools

import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel

/**
 * Click handler that forwards one sub classify item to the view model's selection.
 */
internal fun selectSubClassify(
	viewModel: VehicleVideoViewModel,
	item: Classify,
) {
	viewModel.selectSubClassify(item)
}
