/*
 * Shows a full-screen evaluation panel that slides up while evaluateVisibleState targets true.
 * Each row of data shows its itemName and, depending on feedbackMethod, a star bar or a text
 * field. Every change goes through the local update function to the view model's online or offline
 * update method. The fields display what data holds, so edits appear only once the caller passes a
 * refreshed list. Submit checks data for at least one answer, calls the matching submit method and
 * hides the panel; Cancel only hides it.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.EvaluateInfo
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.view.components.StarRatingScreen

/**
 * 课程评价弹层（线上课程 evaluationType "online"，线下课程 "offline"）。
 * Each template item is a five-star score ("score5") or a text answer ("input"); answers are
 * written into the view model's template list as they change and sent on submit.
 */
@Composable
fun PublicEvaluationTemplate(
    evaluateVisibleState: MutableTransitionState<Boolean>,
    data: List<EvaluateInfo>,
    courseDetailViewModel: CourseDetailViewModel,
    evaluationType: String,
    modifier: Modifier = Modifier,
) {
    // Any evaluationType other than "online" takes the offline path, for both updates and submit.
    val isOnline = evaluationType == "online"
    // Each change carries one answer: a score change sends remark "" and a text change sends score
    // null. feedbackMethod and itemId identify the item.
    fun update(item: EvaluateInfo, remark: String = "", score: Double? = null) {
        if (isOnline) {
            courseDetailViewModel.updateOnlineAndTrainEvaluation(item.feedbackMethod, item.itemId, remark, score)
        } else {
            courseDetailViewModel.updateOfflineEvaluation(item.feedbackMethod, item.itemId, remark, score)
        }
    }

    // The offset lambdas return the full height, so the panel enters from just below its own
    // bottom edge and leaves the same way.
    AnimatedVisibility(
        visibleState = evaluateVisibleState,
        enter = slideInVertically { it },
        exit = slideOutVertically { it },
    ) {
        // The column fills the parent with the theme background, covering whatever lies beneath.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.course_make_evaluation),
                modifier = Modifier.padding(start = 16.dp, top = 14.dp, bottom = 10.dp),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // weight(1f) gives the list the height left over, which keeps the button row at the
            // bottom however many items there are.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(5.dp))
            ) {
                // Items are keyed by position, since no key is given.
                items(data) { item ->
                    Column(modifier = Modifier.padding(12.dp)) {
                        Text(
                            text = item.itemName,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 14.sp
                        )
                        Spacer(Modifier.size(8.dp))
                        // Any other feedbackMethod shows only the item name, with no input.
                        when (item.feedbackMethod) {
                            "score5" -> StarRatingScreen(
                                value = (item.score ?: 0.0).toFloat(),
                                onRatingChanged = { update(item, score = it.toDouble()) },
                                enable = true
                            )

                            "input" -> OutlinedTextField(
                                value = item.remark ?: "",
                                onValueChange = { update(item, remark = it) },
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }
                }
            }
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancel only hides the panel. It sends nothing and does not undo updates already
                // passed to the view model.
                Button(
                    onClick = { evaluateVisibleState.targetState = false },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.onPrimary,
                        contentColor = MaterialTheme.colorScheme.primary
                    ),
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
                ) {
                    Text(text = stringResource(R.string.cancel), fontSize = 14.sp)
                }
                Spacer(Modifier.size(16.dp))
                Button(
                    onClick = {
                        // 至少评了一项（有五分制评分或非空文字评价）才提交
                        val evaluated = data.any {
                            (it.feedbackMethod == "score5" && it.score != null) ||
                                    (it.feedbackMethod == "input" && !it.remark.isNullOrBlank())
                        }
                        if (!evaluated) {
                            // Example: one score5 item scored 4.0 is enough to submit. Input items
                            // holding only spaces count as blank, so a form with nothing else ends
                            // here with a toast.
                            App.context.getString(R.string.course_evaluated_nothing).showToast()
                        } else {
                            // The submit methods take no arguments, so they send whatever the
                            // update calls stored. The panel is hidden as soon as they return.
                            if (isOnline) {
                                courseDetailViewModel.submitOnlineCourseEvaluation()
                            } else {
                                courseDetailViewModel.submitOfflineCourseEvaluation()
                            }
                            // 关闭后 CourseDetail 会重新加载详情和评价状态
                            evaluateVisibleState.targetState = false
                        }
                    },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                        contentColor = MaterialTheme.colorScheme.onPrimary
                    )
                ) {
                    Text(text = stringResource(R.string.confirm), fontSize = 14.sp)
                }
            }
        }
    }
}
