/*
 * Shows an endless-looking vertical picker by repeating the data list many times in a LazyColumn
 * and starting near the middle at the requested item. Each laid-out row's distance from the
 * container's vertical center sets its opacity, scale and tilt. When scrolling is idle, the row
 * crossing the center line is reported through onSelect, and snap flinging settles scrolling on a
 * row.
 */
package com.sylarix.trainapp.ui.view.components

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.roundToInt

/**
 * 无限滚轮选择器
 */
@Composable
fun <T> WheelPicker(
    data: List<T>,
    selectIndex: Int,
    visibleCount: Int, // 可见选项
    modifier: Modifier = Modifier,
    onSelect: (index: Int, item: T) -> Unit,
    content: @Composable (item: T) -> Unit
) {
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        val itemSize = data.size // 真实数据的个数
        // Each real item repeats 10000 times, and an empty list yields zero rows.
        val virtualItemSize = itemSize * 10000 // 虚拟item总数

        val containerHeightPx = with(density) { this@BoxWithConstraints.maxHeight.toPx() }
        val containerCenterOffsetPx = containerHeightPx / 2
        // Rows split the height evenly, so 300px with visibleCount 5 gives 60px rows.
        val itemHeightPx = containerHeightPx / visibleCount
        val itemHeight = this@BoxWithConstraints.maxHeight / visibleCount

        // 模拟无限滚动
        val virtualSelectIndex = virtualItemSize / 2
        // With 7 items, virtualItemSize is 70000 and virtualSelectIndex is 35000, whose floorMod 7
        // is 0, so initialItem is 35000 + selectIndex; realIndex below maps it back to
        // selectIndex.
        val initialItem = virtualSelectIndex - virtualSelectIndex.floorMod(itemSize) + selectIndex //离virtual中间最近的复合selectIndex的值
        // 偏移列表项使得item位于中心
        val offset = ((itemHeightPx - containerHeightPx) / 2).roundToInt()

        val state = rememberLazyListState(
            initialFirstVisibleItemIndex = initialItem,
            initialFirstVisibleItemScrollOffset = offset
        )
        // Reading layoutInfo through derivedStateOf lets rows recompose as scrolling changes their
        // positions.
        val layoutInfo by remember { derivedStateOf { state.layoutInfo } } // 布局信息
        LazyColumn(
            state = state,
            flingBehavior = rememberSnapFlingBehavior(state) // 附加到最近的项的回弹效果
        ) {
            items(count = virtualItemSize /* 虚拟 item 数量*/) { index ->
                val realIndex = (index - virtualItemSize / 2).floorMod(itemSize)
                // Only rows currently laid out have position info, and any other row keeps full
                // alpha.
                val visibleItem = layoutInfo.visibleItemsInfo.find { it.index == index }
                var alpha = 1f //透明度
                if (visibleItem != null) {
                    val centerOffset =
                        (visibleItem.offset + visibleItem.size / 2).toFloat() // item中心相对于 LazyColumn 偏移
                    // Alpha falls linearly with distance from center: with center 150px, a row
                    // centered at 30px gets 0.2 and one centered at 150px gets 1.
                    alpha = if (centerOffset < containerCenterOffsetPx) { //item在中点上方或在中点
                        centerOffset / containerCenterOffsetPx /* 0-1 */
                    } else { //item在中点下方
                        1 - (centerOffset - containerCenterOffsetPx) /* 0-1 */ / containerCenterOffsetPx
                    }
                    if (!state.isScrollInProgress) {
                        // The row must straddle the center line, e.g. offset 120 and size 60 spans
                        // 150.
                        if (visibleItem.offset < containerCenterOffsetPx && visibleItem.offset + visibleItem.size > containerCenterOffsetPx) {
                            onSelect(realIndex, data[realIndex])
                        }
                    }
                }
                // With alpha 0.2, transform is 0.8.
                val transform = alpha * 0.25f + 0.75f //透明度  0.75 - 1
                Box(
                    modifier = Modifier
                        .graphicsLayer {
                            this.alpha = transform
                            scaleX = transform
                            scaleY = transform
                            // Tilt ranges from 315 degrees at the lowest transform, 0.75, to 360
                            // degrees, which is upright, at the center.
                            rotationX = 180 * (1 + transform)
                        }
                        .fillMaxWidth()
                        .height(itemHeight),
                    contentAlignment = Alignment.Center
                ) {
                    content(data[realIndex])
                }
            }
        }
    }
}

/**
 * 向下取模，other 为 0 时返回原值
 */
private fun Int.floorMod(other: Int): Int = when (other) {
    // A zero divisor returns the value unchanged instead of dividing by zero.
    0 -> this
    else -> this - floorDiv(other) * other
}
