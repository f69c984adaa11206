/*
 * Renders one training task as a clickable card in a lazy list. Content picks a status label and
 * icon tint by comparing the current time with the task's begin and end times, then reading the
 * type-specific state fields. It then lays out a typed title, the status, a divider and the time
 * range. Before layout it builds URL-encoded JSON with taskSurveyData and passes it, with the
 * parsed times, to TaskListItemClick, whose result becomes the card's click action.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.google.gson.internal.bind.util.ISO8601Utils
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.formatDateDuration1
import com.sylarix.trainapp.service.StageTaskInfo
import com.sylarix.trainapp.ui.theme.FINISHED

import java.net.URLEncoder
import java.text.ParsePosition
import java.util.Date

import org.json.JSONObject

/**
 * Holds one task and the due start time, navigation controller and refresh callback, all passed
 * unchanged to the click handler; it keeps no other state.
 */
private class TaskListItemContent(
    private val currentStageTaskItem: StageTaskInfo,
    private val dueStartTime: String,
    private val navController: NavHostController,
    private val refreshData: () -> Unit,
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemScope.Content() {
        // Rebuilt on every recomposition, since nothing here is remembered.
        val encodeStr = taskSurveyData(currentStageTaskItem)

        // The time is taken when this composes, so the label only changes on the next
        // recomposition, not as the clock passes the window edges.
        val currentTime = Date()
        // Parsing starts at index 0 of the stored string; a string ISO8601Utils cannot parse makes
        // it throw, and nothing here catches that.
        val beginTime = ISO8601Utils.parse(currentStageTaskItem.beginTime, ParsePosition(0))
        val endTime = ISO8601Utils.parse(currentStageTaskItem.endTime, ParsePosition(0))

        // Each branch below assigns stateStr exactly once; the tint keeps its default unless an
        // in-window case overrides it.
        val stateStr: String
        var isFinishColor = MaterialTheme.colorScheme.onTertiaryContainer
        // The expired branch is checked first and skips tasks whose isFinish is "4". For example,
        // a survey past its end with isFinish "4" fails this test and also the before-begin test.
        // It reaches the final branch and shows as finished in the FINISHED tint.
        if (currentTime.after(endTime) && currentStageTaskItem.isFinish != "4") {
            stateStr = when (currentStageTaskItem.scheduleType) {
                "course" -> ""//课堂
                "clearance" -> ""
                "survey" -> stringResource(R.string.train_task_state_survey_not_join)//调查
                "homework" -> stringResource(R.string.train_task_state_homework_expired)//作业
                "exam" -> stringResource(R.string.train_task_state_exam_expired)//考试
                else -> {
                    ""
                }
            }
        } else if (currentTime.before(beginTime)) {
            // Before the window opens, an exam shows the not-started tab text and a homework shows
            // not joined; course and clearance get no label.
            stateStr = when (currentStageTaskItem.scheduleType) {
                "course" -> ""//课程
                "clearance" -> ""//练习
                "survey" -> stringResource(R.string.train_task_state_survey_not_join)//调查
                "homework" -> stringResource(R.string.train_task_state_homework_not_join)//作业
                "exam" -> stringResource(R.string.train_list_tab_not_started)//考试
                else -> {
                    ""
                }
            }
        } else {
            // Inside the window, or expired with isFinish "4", the label comes from each type's
            // own state field rather than from the time.
            stateStr = when (currentStageTaskItem.scheduleType) {
                "course" -> ""
                "clearance" -> ""
                "survey" -> {
                    // A survey with isFinish "0" is not joined, tinted primary, and "4" is
                    // finished; any other value gives an empty label with the default tint.
                    when (currentStageTaskItem.isFinish) {
                        "0" -> {
                            isFinishColor = MaterialTheme.colorScheme.primary
                            stringResource(R.string.train_task_state_survey_not_join)
                        }
                        "4" -> {
                            isFinishColor = FINISHED
                            stringResource(R.string.train_task_state_survey_finished)
                        }
                        else -> ""
                    }
                }
                "homework" -> {
                    // A null reviewState means the homework was never submitted. An unlisted code
                    // such as "13" is shown as the raw code in the default tint.
                    when (currentStageTaskItem.reviewState) {
                        null -> stringResource(R.string.train_task_state_homework_not_join)
                        "10" -> stringResource(R.string.train_task_state_homework_reviewing)
                        "11" -> {
                            isFinishColor = FINISHED
                            stringResource(R.string.train_task_state_homework_finished)
                        }
                        "12" -> {
                            isFinishColor = MaterialTheme.colorScheme.primary
                            stringResource(R.string.train_task_state_homework_rejected)
                        }
                        else -> {currentStageTaskItem.reviewState ?: ""}
                    }
                }
                "exam" -> {
                    // A null examState is handled like "01", both in light gray. "09" means a
                    // retake in primary, and any other code is shown raw.
                    when (currentStageTaskItem.examState) {
                        null, "01" -> {
                            isFinishColor = Color.LightGray
                            stringResource(R.string.exam_notExam)
                        }
                        "09" -> {
                            isFinishColor = MaterialTheme.colorScheme.primary
                            stringResource(R.string.train_task_state_exam_retake)
                        }
                        "02" -> {
                            isFinishColor = FINISHED
                            stringResource(R.string.train_task_state_exam_finished)
                        }
                        else -> {
                            currentStageTaskItem.examState ?: ""}
                    }
                }
                else -> {""}
            }
        }
        LogUtils.d("TaskList", " =====>>> 考试状态 stateStr:$stateStr")
        // Remembered so the same source survives recomposition; the clickable below uses it to
        // drive the ripple.
        val interactionSource = remember { MutableInteractionSource() }

        // Padding comes before background and clickable, so the 15dp side margins are neither
        // painted nor clickable. The rounded card and its white bounded ripple cover only the
        // inner area.
        Column(
            modifier =
                Modifier
                    .padding(start = 15.dp, end = 15.dp, bottom = 12.dp)
                    .background(
                        color = MaterialTheme.colorScheme.onSecondary,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(
                            bounded = true,
                            color = Color.White
                        ),
                        onClick = TaskListItemClick(
                                dueStartTime = dueStartTime,
                                beginTime = beginTime,
                                endTime = endTime,
                                currentStageTaskItem= currentStageTaskItem,
                                navController = navController,
                                encodeStr = encodeStr,
                                refreshData = refreshData
                            )
                    ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // The title takes all width left over by weight(1f), while the status block is fixed
            // at 85dp, so long titles scroll instead of pushing the status away.
            Row(
                modifier = Modifier.padding(top = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Builds a bold prefix with the localized type in parentheses, then the content.
                // For scheduleType "exam" and content "Safety", this gives "(<exam label>)
                // Safety". An unlisted type uses the other-type label, and null content leaves
                // only the prefix.
                val titleText =
                    buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                        ) {
                            // This log runs inside the builder, so it fires on every recomposition
                            // of the row.
                            LogUtils.d("TaskList", " =====>>> 考试类型 scheduleType:" + currentStageTaskItem.scheduleType)
                            append(
                                "(" + when (currentStageTaskItem.scheduleType) {
                                    "course" -> stringResource(R.string.train_task_type_course)
                                    "exam" -> stringResource(R.string.train_task_type_exam)
                                    "homework" -> stringResource(R.string.train_task_type_homework)
                                    "survey" -> stringResource(R.string.train_task_type_survey)
                                    "clearance" -> stringResource(R.string.train_task_type_clearance)
                                    else -> stringResource(R.string.train_task_other_type)
                                } + ") "
                            )
                        }
                        // Appended outside the span, so it takes the Text's own 14sp bold style
                        // instead.
                        append(currentStageTaskItem.scheduleContent ?: "")
                    }
                //title
                Text(
                    text = titleText,
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(
                            start = 13.dp,
                            end = 5.dp
                        )
                        .basicMarquee(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )

                //状态
                Row(
                    modifier = Modifier.width(85.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon's tint alone carries the status colour; it has an empty
                    // description.
                    Icon(
                        painter = painterResource(R.drawable.learned_circle),
                        contentDescription = "",
                        tint = isFinishColor
                    )
                    // The label colour stays fixed whatever isFinishColor is. An empty stateStr
                    // leaves the icon alone, and a label wider than the remaining space scrolls by
                    // marquee.
                    Text(
                        text = stateStr,
                        modifier = Modifier
                            .padding(
                                start = 6.dp,
                                end = 12.dp
                            )
                            .basicMarquee(),
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
            }

            // Separates the title row from the time row, inset to line up with the 13dp text
            // start.
            Divider(
                modifier = Modifier.padding(
                    top = 12.dp,
                    start = 13.dp,
                    end = 13.dp,
                    bottom = 9.dp
                )
            )
            Row(
                modifier = Modifier.padding(bottom = 11.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Given the raw begin and end strings, not the Date values parsed above.
                Text(
                    modifier = Modifier.padding(start = 13.dp),
                    text = formatDateDuration1(currentStageTaskItem.beginTime, currentStageTaskItem.endTime),
                    fontSize = 12.sp
                )
            }
        }
    }
}

/**
 * The task as the survey page expects it: JSON with the paper, exam and program codes.
 */
internal fun taskSurveyData(currentStageTaskItem: StageTaskInfo): String {
    // With Android's JSONObject, putting a null value removes the key, so null task fields are
    // left out rather than written as JSON null.
    val jsonInfo = JSONObject()
    // The paper name is taken from scheduleContent, the same text shown in the card title.
    jsonInfo.put("testPaperCode", currentStageTaskItem.testPaperCode)// 试卷ID
    jsonInfo.put("testPaperName", currentStageTaskItem.scheduleContent)// 试卷名称
    jsonInfo.put("examCode", currentStageTaskItem.scheduleCode)//测评ID
    jsonInfo.put("examName", currentStageTaskItem.examName )//测评名称
    // Duration and state are fixed values written for every task, not read from the task.
    jsonInfo.put("examDuration", "30")// 考试时长
    jsonInfo.put("examState", "0")// 考试状态
    // Marks the entry point as the task list for whatever reads this JSON.
    jsonInfo.put("sourceFrom", "task")//入口
    jsonInfo.put("programCode", currentStageTaskItem.programCode)//所属项目code
    jsonInfo.put("stageCode", currentStageTaskItem.scheduleStage)//所属阶段code

    // Percent-encodes the JSON text with the form rules, so braces, quotes and slashes become
    // escapes and spaces become "+". The receiver needs a matching decode to get the JSON back.
    return URLEncoder.encode(jsonInfo.toString(), "UTF-8")
}
