/*
 * Draws content first and then tiles text diagonally over it in a faint colour, covering an area
 * of any size.
 */
package com.sylarix.trainapp.ui.view.components

import android.graphics.Paint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 水印：在 content 之上斜向平铺 text（例如用户邮箱），颜色很淡，不拦截点击。
 */
@Composable
fun Watermark(text: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    val color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f).toArgb()
    val textSize = with(LocalDensity.current) { 14.sp.toPx() }
    // The Paint is remembered and rebuilt only when the theme colour or the density-based text
    // size changes.
    val paint = remember(color, textSize) {
        Paint().apply {
            isAntiAlias = true
            this.color = color
            this.textSize = textSize
        }
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .drawWithContent {
                drawContent()
                if (text.isEmpty()) return@drawWithContent
                // The horizontal step is the text width plus 60dp, and rows are 100dp apart. At
                // density 2, text 200px wide repeats every 320px.
                val stepX = paint.measureText(text) + 60.dp.toPx()
                val stepY = 100.dp.toPx()
                // 旋转后铺满整个区域，所以从区域外开始画
                rotate(-30f) {
                    drawIntoCanvas { canvas ->
                        var y = -size.height
                        var row = 0
                        while (y < size.height * 2) {
                            // Odd rows start half a step later, which staggers the text. With a
                            // 320px step they shift by 160px.
                            var x = -size.width + (row % 2) * stepX / 2
                            while (x < size.width * 2) {
                                canvas.nativeCanvas.drawText(text, x, y, paint)
                                x += stepX
                            }
                            y += stepY
                            row++
                        }
                    }
                }
            }
    ) {
        content()
    }
}
