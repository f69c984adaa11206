package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.google.gson.internal.bind.util.ISO8601Utils
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.StageCourseInfo
import com.sylarix.trainapp.ui.view.components.ProgressBarWithPercentage

import java.text.ParsePosition
import java.util.Date

/** 课程完成状态 */
data class CourseCompletionStatus(
    val isCompleted: Boolean,
    val isChecked: Boolean? = null
)

/** 计算培训状态 */
@Composable
fun getTrainingStatus(trainingClass: TrainingClass, today: Date): String {

    return if (!trainingClass.startTime.isNullOrBlank() && !trainingClass.endTime.isNullOrBlank()) {
        // ISO8601Utils.parse throws ParseException on malformed text rather than returning null,
        // so only null or blank values reach the "待维护授课时间" branch.
        val startDate = ISO8601Utils.parse(trainingClass.startTime, ParsePosition(0))
        val endDate = ISO8601Utils.parse(trainingClass.endTime, ParsePosition(0))
        when {
            today.before(startDate) -> stringResource(R.string.train_list_tab_not_started)
            today.after(endDate) -> stringResource(R.string.train_list_tab_finished)
            // Strict before/after checks mean a today exactly equal to startDate or endDate fails
            // every branch and reaches the fallback text.
            today.after(startDate) && today.before(endDate) -> stringResource(R.string.train_list_tab_running)
            else -> "未知状态"
        }
    } else {
        "待维护授课时间"
    }
}
@Composable
private fun OfflineCourseBottom(
    course: StageCourseInfo,
    today: Date,
    navHostController: NavHostController?
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val tm = today
        // Unlike getTrainingStatus, a blank (non-null) time is still handed to the parser here.
        val startDate = course.beginTime?.let { ISO8601Utils.parse(it, ParsePosition(0)) }
        val endDate = course.endTime?.let { ISO8601Utils.parse(it, ParsePosition(0)) }

        val state = when {
            startDate != null && endDate != null -> {
                when {
                    tm.before(startDate) -> stringResource(R.string.train_list_tab_not_started)
                    tm.after(endDate) -> stringResource(R.string.train_list_tab_finished)
                    tm.after(startDate) && tm.before(endDate) -> stringResource(R.string.train_list_tab_running)
                    else -> "未知状态"
                }
            }

            else -> "待维护授课时间"
        }
        // Check-in is true only strictly inside the window, matching the running state above. It
        // is false when either time is missing.
        val isCheckedIn =
            if (startDate != null && endDate != null) tm.after(startDate) && tm.before(endDate) else false
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                state,
                modifier = Modifier.padding(start = 8.dp, bottom = 10.dp),
                fontSize = 10.sp
            )
            // The weighted spacer takes the leftover row width so the status text stays at the
            // start.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
private fun OnlineCourseBottom(course: StageCourseInfo) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //progress bar
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 10.dp, end = 12.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Progress is only computed when isFinish is non-null, whatever its value; otherwise
            // the bar shows 0. Example: learned 30, total 120 gives 0.25.
            val progress = if (course.extendParamMap?.isFinish != null) {
                val learned = course.extendParamMap?.learnedDuration ?: 0
                // A missing total falls back to 1 so the division never divides by null. A total
                // of 0 still gives NaN or infinity before the clamp.
                val total = course.extendParamMap?.totalDuration ?: 1
                (learned.toFloat() / total.toFloat()).coerceIn(0f, 1f)
            } else {
                0f
            }
            ProgressBarWithPercentage(progress, Modifier.weight(1f))
        }
    }
}

/** 检查线上课程完成状态 */
private fun checkOnlineCourseCompletion(course: StageCourseInfo): Boolean {
    // Always reports not completed, whatever the course.
    return false
}

/** 检查线上课程签到状态 */
private fun checkOnlineCourseCheckInStatus(course: StageCourseInfo): Boolean? {
    // Always null, meaning no check-in state is known.
    return null
}
