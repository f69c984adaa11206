/*
 * Counts how often the exam screen resumes and submits the exam with true once that count passes
 * the allowed number of screen switches from the exam info. The count lives in a MutableIntState
 * passed in from outside, so it survives across events.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.ui.model.ExamViewModel

class ExamLifecycleObserver(
    private val examViewModel: ExamViewModel,
    private val resumeCount: MutableIntState
) : LifecycleEventObserver {

    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        val cutScreen = examViewModel.examInfo.value?.cutScreenCounts
        // Each resume counts as a screen switch; too many switches submit the exam automatically.
        if (cutScreen != null && cutScreen > 0 && event == Lifecycle.Event.ON_RESUME) {
            resumeCount.intValue++
            if (resumeCount.intValue > cutScreen) {
                LogUtils.d("EXAM", "切屏次数自动提交")
                examViewModel.submitExam(true)
            }
        }
    }
}
