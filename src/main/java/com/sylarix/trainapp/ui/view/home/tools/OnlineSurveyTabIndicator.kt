/*
 * Draws the TabRow indicator. The index read from selectTab picks one TabPosition, and
 * tabIndicatorOffsetWithWidth places TrainIndicator from it. Because selectTab.value is read here,
 * the indicator recomposes whenever the selection changes.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

/**
 * Draws the indicator under the selected tab. selectTab must hold a valid index into tabPositions,
 * or the lookup throws IndexOutOfBoundsException.
 */
@Composable
internal fun OnlineSurveyTabIndicator(selectTab: MutableState<Int>, tabPositions: List<TabPosition>) {
    TrainIndicator(
        modifier = Modifier
            .tabIndicatorOffsetWithWidth(tabPositions[selectTab.value]),
    )
}
