/*
 * Shows a vertical list that snaps as it scrolls, where each row is a fixed share of the available
 * height. Blank rows above and below the data let any entry scroll into the selection slot. The
 * list state starts at selectIndex. The first visible item index of the whole list, blank rows
 * included, is read as the selection and passed to onSelect whenever a data row composes. content
 * draws each entry centered in its row.
 */
package com.sylarix.trainapp.ui.view.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.math.ceil

@ExperimentalFoundationApi
@Composable
fun <T> ListPicker(
    data: List<T>,
    selectIndex: Int,
    visibleCount: Int,
    modifier: Modifier = Modifier,
    onSelect: (index: Int, item: T) -> Unit,
    content: @Composable (item: T) -> Unit,
) {
    BoxWithConstraints(modifier = modifier, propagateMinConstraints = true) {
        val dataSize: Int = data.size
        // Each row gets an equal share of the height, e.g. a 300.dp height with visibleCount 5
        // gives 60.dp rows.
        val itemHeight: Dp = maxHeight / visibleCount
        val state =
            rememberLazyListState(
                initialFirstVisibleItemIndex = selectIndex,
                initialFirstVisibleItemScrollOffset = 0,
            )
        // derivedStateOf makes readers recompose only when the index changes, not on every change
        // to the scroll offset.
        val firstVisibleItemIndex by remember {
            derivedStateOf {
                state.firstVisibleItemIndex
            }
        }
        LazyColumn(
            modifier = Modifier,
            state = state,
            flingBehavior = rememberSnapFlingBehavior(lazyListState = state),
        ) {
            // Empty leading rows so the first entry can scroll to the selection slot
            repeat(visibleCount / 2) {
                item {
                    Surface(
                        modifier = Modifier.height(itemHeight),
                    ) {}
                }
            }
            items(dataSize) {
                // The first visible row is the selected one; clamp it to the last entry
                val index = when {
                    // With 6 entries, a first visible index of 7 maps to entry 5.
                    firstVisibleItemIndex >= dataSize -> {
                        dataSize - 1
                    }
                    else -> firstVisibleItemIndex
                }
                // This runs while each data row composes, so it can fire several times per pass
                // with the same index; with empty data no row composes and it never fires.
                onSelect(index, data[index])
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(itemHeight),
                    contentAlignment = Alignment.Center
                ) {
                    // it is this row's own position in data, unlike index, which is the selection.
                    content(data[it])
                }
            }
            // Empty trailing rows so the last entry can scroll to the selection slot
            repeat(ceil(visibleCount / 2f).toInt()) {
                // ceil rounds odd counts up: visibleCount 5 gives 2 leading and 3 trailing blank
                // rows, while 4 gives 2 and 2.
                item {
                    Surface(
                        modifier = Modifier.height(itemHeight),
                    ) {}
                }
            }
        }
    }
}
