/*
 * Builds the bodies of task group cards from a TaskItem's counters. Each public composable chooses
 * which counters to show, pairs each one with a localised label, and passes the list to
 * TaskCounts. The course and course-program bodies then add a TaskRate bar. These composables emit
 * their elements straight into the caller's layout, so in the card's column the count row and the
 * progress bar stack vertically.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.TaskItem
import com.sylarix.trainapp.ui.view.components.ProgressBarWithPercentage

// The body of each task group card above its options: the group's counts, and for courses and
// classes the completion rate (a percentage, capped at 100).

@Composable
fun CourseContent(item: TaskItem) {
    TaskCounts(
        listOf(
            stringResource(R.string.my_course_learned) to item.finished,
            stringResource(R.string.train_detail_stage_incomplete) to item.nofinished,
        )
    )
    TaskRate(item.rate)
}

/**
 * Exams show five counters and no rate bar. The list order is the left-to-right order on the card.
 */
@Composable
fun ExamContent(item: TaskItem) {
    TaskCounts(
        listOf(
            stringResource(R.string.train_task_state_exam_finished) to item.finished,
            stringResource(R.string.exam_state_notpass) to item.nopass,
            stringResource(R.string.exam_retake) to item.retake,
            stringResource(R.string.tasks_exam_marking) to item.audit,
            stringResource(R.string.train_task_state_exam_expired) to item.lapse,
        )
    )
}

/**
 * Same layout as CourseContent; only the label for the finished count is different.
 */
@Composable
fun CourseProgramContent(item: TaskItem) {
    TaskCounts(
        listOf(
            stringResource(R.string.train_class_status_completed) to item.finished,
            stringResource(R.string.train_detail_stage_incomplete) to item.nofinished,
        )
    )
    TaskRate(item.rate)
}

/**
 * One column per count, the number above its label, spread over the card's width.
 */
@Composable
private fun TaskCounts(counts: List<Pair<String, Long>>) {
    // SpaceAround puts equal gaps around each column, with half-size gaps at the edges. An empty
    // list still produces an empty row that takes its 4 dp top padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 4.dp, end = 12.dp),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top
    ) {
        // Each Long count is printed with toString, so no grouping separators are added; for
        // example, 12345 shows as 12345.
        counts.forEach { (label, count) ->
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = count.toString(),
                    fontSize = 16.sp,
                    color = MaterialTheme.colorScheme.primary,
                )
                Text(
                    text = label,
                    fontSize = 10.sp,
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * rate is treated as a percentage. It is clamped to 0..100 and divided by 100f, so 45 gives 0.45,
 * 130 gives 1.0 and -5 gives 0.0.
 */
@Composable
private fun TaskRate(rate: Long) {
    ProgressBarWithPercentage(
        progress = (rate.coerceIn(0L, 100L)) / 100f,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 10.dp, end = 12.dp)
    )
}
