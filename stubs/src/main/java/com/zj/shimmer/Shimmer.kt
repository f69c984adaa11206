// Stand-in for the com.zj.shimmer loading effect (not served by any registry): while visible, the content is
// covered by a placeholder painted in the config's colours.
package com.zj.shimmer

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

data class ShimmerConfig(
    val contentColor: Color = Color(0xFFE0E0E0),
    val higLightColor: Color = Color(0xFFF5F5F5),
)

fun Modifier.shimmer(visible: Boolean, config: ShimmerConfig = ShimmerConfig()): Modifier =
    if (!visible) this else drawWithContent {
        drawRect(Brush.linearGradient(listOf(config.contentColor, config.higLightColor, config.contentColor)))
    }
