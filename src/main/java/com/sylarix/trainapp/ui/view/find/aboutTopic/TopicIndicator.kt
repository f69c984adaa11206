/*
 * Draws the shared indicator under the selected tab, using that tab's position for its offset and
 * width.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier

import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

@Composable
fun TopicIndicator(tabPositions: List<TabPosition>, selectTab: MutableIntState) {
   // selectTab must be a valid index into tabPositions, which holds one entry per tab.
   TrainIndicator(modifier = Modifier.tabIndicatorOffsetWithWidth(tabPositions[selectTab.intValue]))
}
