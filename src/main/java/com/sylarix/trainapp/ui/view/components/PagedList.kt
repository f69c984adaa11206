/*
 * Renders the items held by a PagedViewModel as a vertical list or grid, with placeholder rows, an
 * empty state, an end marker and optional pull-to-refresh. On entry it asks the view model for the
 * first page. On each composition it reads isFirstLoading, isLoading and pagedList to choose what
 * to draw. Items are cut into rows of colNum cells. Once the last row is composed it runs
 * listLoadEffect, which calls nextPage while hasMore is true and no load is running.
 */
package com.sylarix.trainapp.ui.view.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.loading
import com.sylarix.trainapp.ui.model.PagedViewModel
import kotlinx.coroutines.CoroutineScope

/** 首次加载时显示的占位行数 */
private const val PLACEHOLDER_COUNT = 3

/**
 * 分页列表：列表（columns = 1）或网格，数据来自 PagedViewModel。
 * 首次加载时用 placeholder 画出占位行（content 的 isFirstLoading 为 true），加载完为空时显示 Empty，
 * 滚到最后一行时加载下一页，直到 ViewModel 没有更多数据；refreshable 为 true 时可下拉刷新。
 * content 的 index 是行号（columns = 1 时即条目序号）。
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun <T> PagedList(
    modifier: Modifier = Modifier,
    viewModel: PagedViewModel<T>,
    hPadding: Dp = 0.dp,
    placeholder: T? = null,
    columns: Int = 1,
    itemGap: Dp = 10.dp,
    colGap: Dp = 10.dp,
    showEndTips: Boolean = true,
    endTips: String = stringResource(R.string.paged_list_end_tips),
    refreshable: Boolean = false,
    content: @Composable BoxScope.(index: Int, item: T, isFirstLoading: Boolean) -> Unit,
) {
    // 已有数据时 firstPage 不会重复请求
    LaunchedEffect(viewModel) {
        // Keyed on the view model, so it runs once for each instance passed in and is not
        // restarted by recompositions.
        viewModel.firstPage()
    }
    val isFirstLoading = viewModel.isFirstLoading.value
    val isLoading = viewModel.isLoading.value
    // A columns value of zero or less falls back to 1, since chunked rejects sizes below 1.
    val colNum = columns.coerceAtLeast(1)
    // Example: 7 items with columns = 3 give rows of sizes 3, 3 and 1, and the short last row is
    // padded with blanks further down.
    val pagedRowList = viewModel.pagedList.value.chunked(colNum)
    // Only a load after the first counts as refreshing, so the spinner stays hidden while
    // placeholder rows are shown.
    val refreshState = rememberPullRefreshState(
        refreshing = isLoading && !isFirstLoading,
        onRefresh = { viewModel.refresh() }
    )
    // pullRefresh is attached only when refreshable is true. The caller's modifier goes to the
    // inner list or empty view, not to this box.
    Box(modifier = if (refreshable) Modifier.pullRefresh(refreshState) else Modifier) {
        // Empty appears only after the first load ends with no items. During the first load an
        // empty list still goes to the LazyColumn.
        if (!isFirstLoading && pagedRowList.isEmpty()) {
            Empty(modifier)
        } else {
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                state = rememberLazyListState(),
                contentPadding = PaddingValues(horizontal = hPadding),
            ) {
                if (isFirstLoading) {
                    // Without a placeholder the first load shows nothing. Each placeholder row has
                    // its gap above it, unlike data rows, and receives indices 0 to 2.
                    if (placeholder != null) {
                        items(PLACEHOLDER_COUNT) { index ->
                            Spacer(modifier = Modifier.height(itemGap))
                            Box(modifier = Modifier.loading(true)) {
                                content(index, placeholder, true)
                            }
                        }
                    }
                } else {
                    items(pagedRowList.size) { index ->
                        val rowData = pagedRowList[index]

                        // Only the first row gets a top gap. Every row, including the first, gets a gap below it.
                        if (index == 0) {
                            Spacer(modifier = Modifier.height(itemGap)) // 第一个项目前的间距
                        }
                        // Every cell has the same weight, so the width left after the fixed colGap
                        // spacers is split equally. For example, 3 columns with 10dp gaps in a
                        // 340dp row give each cell 320/3 ≈ 106.7dp.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            rowData.forEachIndexed { colIndex, cellData ->
                                Box(
                                    modifier = Modifier.weight(1f / colNum),
                                    contentAlignment = Alignment.TopStart
                                ) {
                                    content(index, cellData, false)
                                }
                                // No gap after the last column, so colNum cells take colNum-1 gaps.
                                if (colIndex != colNum - 1) Spacer(modifier = Modifier.width(colGap))
                            }
                            // 用空白占位补齐不满一行的列
                            repeat(colNum - rowData.size) { col ->
                                Spacer(modifier = Modifier.weight(1f / colNum))
                                // Tracing the 7-item example's last row: one cell, then a gap
                                // because colIndex 0 is not 2, then two blanks with one gap
                                // between them, because col 1 equals 3 - 1 - 1. That matches the
                                // two gaps of a full row.
                                if (col != colNum - rowData.size - 1) Spacer(modifier = Modifier.width(colGap))
                            }
                        }
                        Spacer(modifier = Modifier.height(itemGap))
                        // This block sits in the last row's item, so the end marker and the load
                        // trigger exist only while the lazy list has that row composed.
                        if (index == pagedRowList.lastIndex) {
                            // The end text shows only when enabled and the view model reports no more pages.
                            if (showEndTips && !viewModel.hasMore()) {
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
                            // Runs when the last row is composed and again whenever loading ends
                            // while it is shown, until the view model has no more.
                            LaunchedEffect(isLoading, listLoadEffect(isLoading, viewModel))
                        }
                    }
                }
            }
        }
        if (refreshable) {
            PullRefreshIndicator(
                refreshing = isLoading && !isFirstLoading,
                state = refreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * 列表到底时的加载：不在加载中且还有更多时请求下一页
 */
fun listLoadEffect(isLoading: Boolean, viewModel: PagedViewModel<*>): suspend CoroutineScope.() -> Unit = {
    if (!isLoading && viewModel.hasMore()) {
        // isLoading is the value captured when the effect was built, not a live read of the view
        // model.
        viewModel.nextPage()
    }
}
