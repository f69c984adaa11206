package com.sylarix.trainapp.ui.view.course.online

import android.content.Context
import android.content.pm.ActivityInfo
import androidx.compose.runtime.DisposableEffectResult
import com.sylarix.trainapp.common.findActivity
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

class OnlineCourseDetailDisposable(
    private val courseDetailViewModel: CourseDetailViewModel,
    private val context: Context
) : DisposableEffectResult {

    /**
     * Stops playback and hands orientation control back to the system when the effect leaves
     * composition; when no activity is found, orientation is left unchanged.
     */
    override fun dispose() {
        courseDetailViewModel.player.stop()
        context.findActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
