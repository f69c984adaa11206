/*
 * Scrolls a lazy grid to the current month's cell by turning the one-based currentMonth into a
 * zero-based item index.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState

/**
 * 滚动到对应月份
 */
internal class CalendarItemScrollToMonth(
    // 滚动状态
    private val gridState: LazyGridState,
    // 当前月
    private val currentMonth: MutableState<Int>,
) {

    /**
     * This must run in a coroutine because scrollToItem suspends. Month 1 scrolls to item 0.
     */
    suspend operator fun invoke() {
        // 当前月的下标
        this@CalendarItemScrollToMonth.gridState.scrollToItem(currentMonth.value - 1)
    }
}
