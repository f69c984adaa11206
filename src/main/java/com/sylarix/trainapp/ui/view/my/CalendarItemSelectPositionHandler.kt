/*
 * A callback that writes each offset it receives into shared state, so readers of selectPosition
 * see the latest position.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/**
 * 保存位置，用于气泡定位
 */
internal class CalendarItemSelectPositionHandler(
    // 选中位置
    private val selectPosition: MutableState<Offset>,
) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        selectPosition.value = it
    }
}
