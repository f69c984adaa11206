/*
 * Renders one Tab per topic category and keeps the selection in sync. A click stores the tab's
 * index and its code locally and also writes the code to the view model's topicCurrentType, so the
 * choice outlives this composable. The selected label is drawn larger and in a different color.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sylarix.trainapp.ui.model.FindViewModel

@Composable
fun TopicTabs(topicStates: List<TopicState>, selectTab: MutableIntState,
              currentTab: MutableState<String>, model: FindViewModel) {
   // The list position is the selection index, so reordering topicStates changes which index maps
   // to which code.
   topicStates.forEachIndexed { index, state ->
      Tab(selected = selectTab.intValue == index,
         onClick = {
            selectTab.intValue = index
            currentTab.value = state.code
            // 话题分类写入话题类型，不是发现页的页签
            model.topicCurrentType.value = state.code
         },
         modifier = Modifier) {
            // Styling is chosen on each recomposition by comparing index with selectTab. For
            // example, with tab 2 selected, its label is 16sp in scrim while the others are 14sp.
            Text(
               text = state.title,
               style = MaterialTheme.typography.labelLarge,
               color = if (index == selectTab.intValue) MaterialTheme.colorScheme.scrim else MaterialTheme.colorScheme.onTertiaryContainer,
               fontSize = if (index == selectTab.intValue) 16.sp else 14.sp
            )
            Spacer(modifier = Modifier.height(5.dp))
         }
   }
}
