/*
 * Shows a class's cover image in a lazy list item, loading programCover with Coil at full width
 * and a 16:9 ratio.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import com.sylarix.trainapp.service.TrainClassDetail

@Composable
fun LazyItemScope.TrainClassDetailCoverImage(
    trainClassDetail: TrainClassDetail?,
) {
    // FillBounds scales non-uniformly, so a picture with another ratio is stretched to fit the
    // box.
    AsyncImage(
        model = trainClassDetail?.programCover,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(16f / 9f), // 设置宽高比为16:9
        contentScale = ContentScale.FillBounds
    )
}
