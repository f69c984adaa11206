/*
 * Packs a view model and one top classify item into a no-argument function that selects that item.
 */
package com.sylarix.trainapp.ui.view.home.tools

import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel

internal class SelectTopClassifyAction(
	private val viewModel: VehicleVideoViewModel,
	private val item: Classify,
) : () -> Unit {
	override fun invoke() {
		viewModel.selectTopClassify(item)
	}
}
