package com.sylarix.trainapp.ui.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.ui.model.PagedViewModel

/**
 * Renders one grid row of a paged lazy list. Each entry of items is one row holding at most colNum
 * cells.
 */
class PagedRowItemsLambda(
    private val items: List<List<Any?>>,
    private val itemGap: Dp,
    private val pagedRowList: List<List<Any?>>,
    private val showEndTips: Boolean,
    private val pagedViewModel: PagedViewModel,
    private val colNum: Int,
    private val colGap: Dp,
    private val item: @Composable BoxScope.(Int, Any?, Boolean) -> Unit,
    private val endTips: String,
    private val isLoading: Boolean
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val rowData = items[index]

        // Only the first row gets a top gap. Every row, including the first, gets a gap below it.
        if (index==0) {
            Spacer(modifier = Modifier.height(itemGap)) // 第一个项目前的间距
        }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            rowData.forEachIndexed { colIndex, cellData ->
                Box(
                    modifier = Modifier.weight(1f / colNum),
                    contentAlignment = Alignment.TopStart
                ) {
                    item(index, cellData, false)
                }
                // No gap after the last column, so colNum cells take colNum-1 gaps.
                if (colIndex != colNum - 1) Spacer(modifier = Modifier.width(colGap))
            }
            // 用空白占位补齐不满一行的列
            repeat(colNum-rowData.size) { col->
                Spacer(modifier = Modifier.weight(1f / colNum))
                if (col != colNum  - rowData.size - 1) Spacer(modifier = Modifier.width(colGap))
            }
        }
        Spacer(modifier = Modifier.height(itemGap))
        if (index == pagedRowList.lastIndex) {
            // The end text shows only when enabled and the view model reports no more pages.
            if (showEndTips && !pagedViewModel.hasMore()) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Divider(modifier = Modifier.width(20.dp))
                    Text(
                        text = endTips,
                        modifier = Modifier.padding(horizontal = 10.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp
                    )
                    Divider(modifier = Modifier.width(20.dp))
                }
                Spacer(modifier = Modifier.height(20.dp))
            }
            // Runs only on the row at pagedRowList's last index. The key is Unit, so the effect is
            // not restarted by recomposition. The listLoadEffect result is built from isLoading
            // and pagedViewModel as they stand at this call.
            LaunchedEffect(Unit, listLoadEffect(isLoading,pagedViewModel))
        }
    }
}
