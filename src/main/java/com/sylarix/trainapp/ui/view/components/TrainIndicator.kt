/*
 * Draws a thin rounded bar and centres it under the selected tab. TrainIndicator fills whatever
 * width and height its modifier leaves it with a coloured rounded rectangle.
 * tabIndicatorOffsetWithWidth is meant to be passed in as that modifier: it narrows the bar to a
 * fixed width and animates its horizontal offset toward the current tab.
 */
package com.sylarix.trainapp.ui.view.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TrainIndicator(
    modifier: Modifier = Modifier,
    height: Dp = 3.dp,
    color: Color = MaterialTheme.colorScheme.primary
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(height)
            .background(color, shape = RoundedCornerShape(2.dp))
    )
}

/**
 * The offset is the tab's left edge plus half the spare width. For example, a tab at left 100dp
 * and 80dp wide with a 25dp indicator gives 100 + (80 - 25) / 2 = 127.5dp. Changing tabs tweens
 * the offset over 250ms. The width target is constant, so it only animates if indicatorWidth
 * itself changes.
 */
fun Modifier.tabIndicatorOffsetWithWidth(
    currentTabPosition: TabPosition,
    indicatorWidth: Dp = 25.dp
): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "tabIndicatorOffset"
        value = currentTabPosition
    }
) {
    // 使用指示器宽度替代原始宽度
    val targetWidth = indicatorWidth

    // 动画宽度变化
    val animatedWidth = animateDpAsState(
        targetValue = targetWidth,
        animationSpec = tween(250, easing = FastOutSlowInEasing),
        label = ""
    )

    // 计算居中位置：Tab中心 - 指示器宽度的一半
    val tabCenter = currentTabPosition.left + (currentTabPosition.width - indicatorWidth) / 2

    // 动画位置变化
    val animatedOffset = animateDpAsState(
        targetValue = tabCenter,
        animationSpec = tween(250, easing = FastOutSlowInEasing),
        label = ""
    )

    // wrapContentSize lets the narrower child be measured inside the full-width space and pins it
    // to the bottom-left corner. Without it, width() would be overridden by fillMaxWidth.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = animatedOffset.value, y = 0.dp) // 紧贴底部
        .width(animatedWidth.value)
}
