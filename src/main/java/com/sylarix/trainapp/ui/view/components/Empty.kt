/*
 * Shows a centred empty-state picture, which PagedList uses when a finished load has no rows. With
 * fillMaxSize the box fills its parent with 40dp vertical padding and a 120dp image. Otherwise it
 * spans only the width and the image shrinks to 60dp.
 */
package com.sylarix.trainapp.ui.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.R
import androidx.compose.ui.res.painterResource

/**
 * 空状态：居中的“空”图片。fillMaxSize 为 false 时只占所在卡片的宽度，图片也小一些。
 */
@Composable
fun Empty(modifier: Modifier = Modifier, fillMaxSize: Boolean = true) {
    // The caller's modifier is extended, not replaced, so its own settings come first in the
    // chain.
    Box(
        modifier = if (fillMaxSize) modifier.fillMaxSize().padding(vertical = 40.dp) else modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.empty),
            contentDescription = "empty",
            modifier = Modifier.size(if (fillMaxSize) 120.dp else 60.dp)
        )
    }
}
