/*
 * Shows an endlessly scrolling horizontal banner that advances by itself, with a row of clickable
 * indicator dots laid over its bottom edge. The list is repeated many times and starts in the
 * middle, so the user can swipe either way without reaching an end. A timed effect and the dot
 * click handlers both move the same LazyListState. The dots read that state to find which banner
 * is current.
 */
package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sylarix.trainapp.service.BannerItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 轮播器
 * @param modifier   LazyRow的modifier
 * @param images     需要显示的数据
 * @param interval   轮播的时间间隔
 * @param itemContent 对数据做具体显示的paint
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Carousel(
    modifier: Modifier = Modifier,
    images: List<BannerItem>,
    interval: Long = 3000,
    itemContent: @Composable LazyItemScope.(index: Int, BannerItem) -> Unit
) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val startIndex = remember { mutableIntStateOf(0) }
    val size = images.size
    // The list is repeated 10000 times, e.g. 3 banners give 30000 items, so the ends are
    // practically unreachable.
    val infiniteCount: Int = size * 10000
    // infiniteCount / 2 equals size * 5000, a multiple of size, so the floorMod term is 0. With 3
    // banners the list starts at item 15000, which shows image 0, shifted by startIndex.
    val listState: LazyListState =
        rememberLazyListState(infiniteCount / 2 - (infiniteCount / 2).floorMod(size) + startIndex.intValue)

    // Keyed on size, so the loop restarts when the number of banners changes. An empty list never
    // scrolls.
    LaunchedEffect(key1 = size) {
        if (size <= 0) {
            return@LaunchedEffect
        }
        delay(interval)
        while (true) {
            // Each tick moves one item past the first visible one.
            val index = listState.firstVisibleItemIndex + 1
            // No step is taken while a scroll is already in progress, such as a user drag, so the
            // automatic move doesn't fight the gesture. The animation runs in its own coroutine,
            // so the next delay starts without waiting for it.
            if (!listState.isScrollInProgress) {
                coroutineScope.launch {
                    listState.animateScrollToItem(index)
                }
            }
            if (size <= 0) {
                return@LaunchedEffect
            }
            delay(interval)
        }
    }
    Box {
        LazyRow(
            modifier = modifier,
            state = listState,
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            flingBehavior = rememberSnapFlingBehavior(listState)
        ) {

            // Subtracting the middle offset makes item 15000 show image 0. Item 15004 with 3
            // banners shows image 1.
            items(infiniteCount) { index ->
                itemContent(
                    index,
                    images[(index - (infiniteCount / 2)).floorMod(size)]
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            Spacer(modifier = Modifier.width(8.dp))
            images.forEachIndexed { index, item ->
                val infiniteIndex = listState.firstVisibleItemIndex.floorMod(size)
                val color =
                    if (index == infiniteIndex)
                        MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.primaryContainer
                Box(
                    modifier = Modifier
                        .size(4.dp)
                        .background(color, CircleShape)
                        .clickable {
                            coroutineScope.launch {
                                val current = listState.firstVisibleItemIndex
                                // Jumps within the current cycle. With current 15004 and 3
                                // banners, the cycle starts at 15003, so tapping dot 2 scrolls to
                                // 15005.
                                listState.animateScrollToItem(current - current.floorMod(size) + index)
                            }
                        },
                )
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}

/**
 * A zero divisor returns the value unchanged, which avoids a division by zero when the list is
 * empty. Otherwise the result is non-negative for a positive divisor, e.g. -1 gives 2 for size 3.
 */
private fun Int.floorMod(other: Int): Int = when (other) {
    0 -> this
    else -> this - floorDiv(other) * other
}
