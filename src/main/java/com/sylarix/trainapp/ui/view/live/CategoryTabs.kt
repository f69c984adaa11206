/*
 * Emits one Tab per entry in the view model's live category list. It marks the tab whose item
 * equals the selected category and routes each click to a SelectLiveCategoryAction for that item.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.ui.model.LiveViewModel

@Composable
private fun CategoryTabs(liveViewModel: LiveViewModel) {
    // An empty category list emits no tabs.
    for (item in liveViewModel.liveCategoryList.value) {
        Tab(
            selected = item == liveViewModel.selectedLiveCategory.value,
            onClick = SelectLiveCategoryAction(liveViewModel, item),
            modifier = Modifier.padding(horizontal = 16.dp),
            content = { CategoryTabLabel(item, liveViewModel) },
        )
    }
}
