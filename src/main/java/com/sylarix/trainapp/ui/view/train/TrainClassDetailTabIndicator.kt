/*
 * Draws the tab underline at the tab the view model marks as selected, with a fixed width of 60
 * dp.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

@Composable
fun TrainClassDetailTabIndicator(
    trainListDetailViewModel: TrainListDetailViewModel,
    tabPositions: List<TabPosition>,
) {
    // selectedTabIndex must stay within tabPositions, or the list lookup throws.
    TrainIndicator(
        modifier = Modifier.tabIndicatorOffsetWithWidth(
            tabPositions[trainListDetailViewModel.selectedTabIndex.value], 60.dp
        )
    )
}
