/*
 * Shows an image loaded asynchronously through Coil's AsyncImage, layered over a coloured
 * background box, and tracks two remembered flags that the load callbacks update. While the load
 * is pending, isLoading is passed to the loading modifier on the outer Box. Success or failure
 * clears it, and failure also sets isError so the background layer draws the empty drawable.
 */
package com.sylarix.trainapp.ui.view.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.loading

@Composable
fun LoadingImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
    contentDescription: String = "",
) {
    // Starts true so the loading modifier is active on first composition; only the AsyncImage
    // callbacks set it to false.
    var isLoading by remember { mutableStateOf(true) }
    var isError by remember { mutableStateOf(false) }

    Box(
        modifier = modifier.loading(isLoading),
        contentAlignment = Alignment.Center
    ) {
        // 背景覆盖层，当加载失败时显示‘空’图片
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.primaryContainer)
                .then(modifier),
            contentAlignment = Alignment.Center
        ) {
            // The fallback drawable appears only after onError has run; before that, and after a
            // success, this layer shows just the primaryContainer colour.
            if (isError) {
                Image(
                    painter = painterResource(R.drawable.empty),
                    contentDescription = "empty",
                )
            }
        }

        // Drawn after the background Box, so it sits on top of that layer once painted. Its 16:9
        // aspect ratio is applied before the caller's modifier is chained on.
        AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(16f / 9f)
                .then(modifier),
            onSuccess = {
                isLoading = false
            },
            onError = {
                LogUtils.e("LoadingImage", "loading image error: $model", it.result.throwable)
                isLoading = false
                isError = true
            },
            contentScale = contentScale
        )
    }
}
