/*
 * Provides a one-line title composable that cuts long text with an ellipsis and uses the theme's
 * onPrimaryContainer colour, plus two empty composable lambdas.
 */
package com.sylarix.trainapp.ui.view.my.myCollection

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
fun MyCollectionTitle() {
    Text(
        text = "我的收藏",
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * Ignores the tab positions it receives and emits no UI.
 */
val onTabPositioned: @Composable (List<TabPosition>) -> Unit = {}

val actions = @Composable {}
