/*
 * Emits one tab per classify in the shared list. It marks the tab whose value equals the selected
 * top classify and wires each tab to SelectTabAction.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.ui.model.home.tools.LearnMapsViewModel

@Composable
internal fun TabsContent(
    classifies: MutableState<List<Classify>>,
    learnMapsViewModel: LearnMapsViewModel
) {
    for (item in classifies.value) {
        androidx.compose.material3.Tab(
            selected = item.value == learnMapsViewModel.selectedTopClassify.value,
            onClick = SelectTabAction(learnMapsViewModel, item),
            content = { TabLabelContent(item, learnMapsViewModel) }
        )
    }
}
