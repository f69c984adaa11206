/*
 * Android Studio previews of the full TrainApp screen in light and dark mode.
 */
@file:JvmName("MainActivityKt")

package com.sylarix.trainapp

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.sylarix.trainapp.ui.TrainApp
import com.sylarix.trainapp.ui.theme.TrainAppTheme

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_NO, name = "正常模式")
@Composable
fun TrainAppPreview() {
    TrainAppTheme {
        TrainApp()
    }
}

@Preview(showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES, name = "暗黑模式")
@Composable
fun TrainAppPreviewDark() {
    // darkTheme is passed explicitly as true for this preview.
    TrainAppTheme(darkTheme = true) {
        TrainApp()
    }
}
