/*
 * Renders one live-category tab's label as a single-line, marquee-scrolling title, then a 5 dp gap
 * below it. The title is coloured primary when the item equals the view model's selected category.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.ui.model.LiveViewModel

@Composable
internal fun ColumnScope.CategoryTabLabel(item: Classify, liveViewModel: LiveViewModel) {
    Text(
        text = item.title,
        modifier = Modifier
            .padding(horizontal = 5.dp)
            .basicMarquee(),
        color = if (item != liveViewModel.selectedLiveCategory.value) MaterialTheme.colorScheme.onSurfaceVariant else MaterialTheme.colorScheme.primary,
        maxLines = 1,
    )
    Spacer(modifier = Modifier.height(5.dp))
}
