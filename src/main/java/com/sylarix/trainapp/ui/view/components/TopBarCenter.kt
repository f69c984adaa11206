/*
 * Draws a top bar as three sibling rows of the same height. The first row paints the background
 * and centers the title. The second places the optional navigation icon at the start, and the
 * third places the optional menu icon at the end. Each row's height includes the status bar inset,
 * so the content sits below it, with a 67 dp minimum. Every composition sets the status bar to
 * transparent with dark icons.
 */
package com.sylarix.trainapp.ui.view.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sylarix.trainapp.ui.theme.TrainAppTheme

/**
 * A custom top bar that displays a title in the center. Supports setting a custom background color.
 */
@Composable
fun TopBarCenter(
    title: @Composable () -> Unit,
    navigationIcon: @Composable (() -> Unit)? = null,
    menuIcon: @Composable (() -> Unit)? = null,
    backgroundColor: Color = MaterialTheme.colorScheme.primaryContainer, // 背景色参数，默认使用主题的 primaryContainer
) {
    val systemBars = WindowInsets.systemBars
    val systemUiController = rememberSystemUiController()
    // This runs on each recomposition rather than inside an effect, so the transparent status bar
    // is reapplied every time.
    systemUiController.setStatusBarColor(
        color = Color.Transparent,
        darkIcons = true
    )

    // The top system bar inset in pixels, converted to dp with the current density.
    val topPadding = LocalDensity.current.run { systemBars.getTop(this).toDp() }
    val layoutDirection = LocalLayoutDirection.current
    // The left and right insets are resolved for the current layout direction and then pad the
    // background row.
    val defaultPaddingStart = LocalDensity.current.run { systemBars.getLeft(this, layoutDirection).toDp() }
    val defaultPaddingEnd = LocalDensity.current.run { systemBars.getRight(this, layoutDirection).toDp() }
    val controlIconSize = 26.dp
    val bottomPadding = 10.dp
    // For example, a 24 dp status bar gives 24 + 26 + 10 + 4 = 64 dp, which is below 67, so the
    // rows use 67 dp. A 48 dp bar gives 88 dp.
    val bottomBarHeight = topPadding + controlIconSize + bottomPadding + 4.dp


    // 应用背景色
    val bgModifier = Modifier
        .fillMaxWidth()
        .padding(start = defaultPaddingStart, end = defaultPaddingEnd)
        .background(backgroundColor) // 使用自定义背景色

    Row(
        modifier = bgModifier.height(if (bottomBarHeight > 67.dp) bottomBarHeight else 67.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        // The title box spans 80% of the row and sits 10 dp above the bottom edge.
        Box(
            modifier = Modifier.padding(bottom = 10.dp).fillMaxWidth(.8f),
            contentAlignment = Alignment.Center
        ) {
            title()
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth().height(if (bottomBarHeight > 67.dp) bottomBarHeight else 67.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        // This row has no background. The 16 dp start inset and 10 dp bottom offset align the icon
        // with the title's baseline area, and a null icon renders nothing.
        Box(
            modifier = Modifier.padding(start = 16.dp, bottom = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            navigationIcon?.invoke()
        }
    }

    Row(
        modifier = Modifier.fillMaxWidth().height(if (bottomBarHeight > 67.dp) bottomBarHeight else 67.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.Bottom
    ) {
        // Mirrors the navigation row, placing the menu icon 16 dp from the end.
        Box(
            modifier = Modifier.padding(end = 16.dp, bottom = 10.dp),
            contentAlignment = Alignment.TopStart
        ) {
            menuIcon?.invoke()
        }
    }
}

@Preview(showBackground = true, name = "TopBar Preview", heightDp = 200)
@Composable
fun TopBarCenterPreview() {
    TrainAppTheme {
        // The preview passes no icons, so only the title row shows content.
        TopBarCenter(
            title = @Composable {
                Text("Profile Page", style = MaterialTheme.typography.titleLarge)
            },
            navigationIcon = null,
            menuIcon = null,
            backgroundColor = MaterialTheme.colorScheme.surface, // 示例：使用表面颜色作为背景
        )
    }
}
