package com.dalleren.jetpdfvue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Creates a page that is completely white with dimensions [width] x [height]
 * */
@Composable
fun BlankPage(
    modifier: Modifier = Modifier,
    width: Int,
    height: Int
) {
    // Width and height are taken as dp, not pixels, so a page measured in bitmap pixels will
    // render at a different physical size on each screen density.
    Box(modifier = modifier
        .size(width = width.dp, height = height.dp)
        .background(color = Color.White)
    )
}
