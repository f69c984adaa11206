/*
 * Builds the stage task list: the scheduleType and exam marker constants, time checks, click
 * routing and the cards for exam-like tasks. General tasks route through TaskListItemClick by
 * scheduleType, while MeasuringQuestion, PracticeExam and OnlineExam each wrap StageExamCard and
 * navigate only after checkTaskTime or checkExamTime returns true. The checks show their own
 * toast, so a blocked tap needs no further handling by the caller. Every destination is a route
 * string whose segments must match the paths the navigation graph declares.
 */
package com.sylarix.trainapp.ui.view.train

import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.google.gson.internal.bind.util.ISO8601Utils
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.checkExamState
import com.sylarix.trainapp.common.checkExamTime
import com.sylarix.trainapp.common.formatDateDuration1
import com.sylarix.trainapp.common.getExamStateTextDesc
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.AttachFile
import com.sylarix.trainapp.service.StageTaskInfo
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// 任务类型：StageTaskInfo.scheduleType 的取值
const val taskEXAMID = "exam"
const val taskLESSONID = "course"
const val taskMESSAGEID = "homework"
/**
 * The value "clearance" is not one of the branches in TaskListItemClick, so such a task falls
 * through to StayTunedAction there.
 */
const val taskRESEARCHID = "clearance"
const val taskSURVEYID = "survey"

// 测评类考试：测评题与学习效果练习
const val examEVALUATION = "evaluation"
const val examSTUDYEFFECT = "studyEffect"

// 考试种类：按考试名称中的标记区分
const val OFFLINE_EXAM = "线下"
const val ONLINE_EXAM = "线上"
const val SYNTHESIZE_EXAM = "综合"

/** Grey of the task time lines. */
val taskTimeFontColor = Color(0xFF999999)

/**
 * A value holding a composable lambda rather than a function, so it can be passed straight into a
 * title slot.
 */
internal val taskListTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.train_detail_task),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
internal fun topBarContent(navController: NavHostController) {
    BackIconContent(navController)
}

/** Shown when the stage has no task. */
@Composable
internal fun EmptyView() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 80.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.empty),
            contentDescription = null,
            modifier = Modifier.size(160.dp)
        )
    }
}

/** Parses an ISO 8601 task time; null or empty text gives null. */
fun parseTaskTime(time: String?): Date? =
    time?.takeIf { it.isNotEmpty() }?.let { ISO8601Utils.parse(it, ParsePosition(0)) }

/**
 * Whether a task may be opened now. Before the program's start (dueStartTime), before the task's
 * begin time or after its due time the matching tip is shown and false is returned. A missing time
 * does not restrict.
 */
fun checkTaskTime(
    beginTime: String?,
    dueTime: String?,
    dueStartTime: String,
    now: Date = Date()
): Boolean {
    // dueStartTime must match the pattern exactly, with a literal Z and no fraction or offset, and
    // is read as UTC. Any text that fails, including the "" that the survey and practice cards
    // pass, is caught and gives null, which removes the program-start check. A new formatter is
    // built on every call, because SimpleDateFormat keeps parse state.
    val programStart = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(dueStartTime)
    } catch (e: Exception) {
        null
    }
    // These parses are outside the try, so whatever parseTaskTime throws leaves checkTaskTime.
    val begin = parseTaskTime(beginTime)
    val due = parseTaskTime(dueTime)
    // The checks run in this order and only the first hit sets the tip, so a time past both
    // program start and begin but also past due yields the over tip.
    val tip = when {
        programStart != null && now.before(programStart) -> R.string.train_class_task_not_begin
        begin != null && now.before(begin) -> R.string.train_class_task_not_begin
        due != null && now.after(due) -> R.string.train_class_task_is_over
        else -> null
    }
    LogUtils.d("TaskList", "===>>>> checkTaskTime  tip:$tip")
    // The toast is shown here, so callers only need to branch on the returned Boolean.
    tip?.let { App.context.getString(it).showToast() }
    return tip == null
}

/**
 * Opens a stage task by its type: survey, homework, exam (entry or result) or course. A task that
 * has not begun only shows the tip; a task past its end shows the tip and reloads the list.
 */
internal class TaskListItemClick(
    private val dueStartTime: String,
    private val beginTime: Date?,
    private val endTime: Date?,
    private val currentStageTaskItem: StageTaskInfo,
    private val navController: NavHostController,
    private val encodeStr: String,
    private val refreshData: () -> Unit,
) : () -> Unit {
    /**
     * Implements () -> Unit so an instance can be passed directly as an onClick. beginTime and
     * endTime arrive already parsed, and dueStartTime is only logged and never compared, so the
     * program start is not checked on this path.
     */
    override fun invoke() {
        val now = Date()
        LogUtils.d("TaskList", "===>>> TaskListItemClick  type:${currentStageTaskItem.scheduleType}  dueStartTime:$dueStartTime")
        // A task that has not begun only toasts and returns; it does not call refreshData.
        if (beginTime != null && now.before(beginTime)) {
            App.context.getString(R.string.train_class_task_not_begin).showToast()
            return
        }
        // A finished task can still be looked at after its end.
        if (endTime != null && now.after(endTime) && currentStageTaskItem.isFinish != "4") {
            App.context.getString(R.string.train_class_task_is_over).showToast()
            // Only the over case reloads the list, after the toast, and no navigation follows.
            refreshData()
            return
        }
        when (currentStageTaskItem.scheduleType) {
            // encodeStr is put into the route unchanged; the caller prepares it.
            taskSURVEYID -> navController.navigate("mobile-train-task-survey/$encodeStr")
            taskMESSAGEID -> navController.navigate(
                "mobile-train-task-homework/${currentStageTaskItem.scheduleCode}/${currentStageTaskItem.programCode}"
            )
            // When checkExamState returns false the tap does nothing, and no toast is shown here.
            taskEXAMID -> if (checkExamState(currentStageTaskItem.examState)) {
                // A null or empty paper code becomes a single space, so the last route segment is
                // never empty, giving e.g. "exam-dialog/<examCode>/ ".
                val testPaperCode = currentStageTaskItem.testPaperCode.takeUnless { it.isNullOrEmpty() } ?: " "
                // scheduleCode is used only when examCode is null; an empty examCode is kept.
                val examCode = currentStageTaskItem.examCode ?: currentStageTaskItem.scheduleCode
                // isFinish "4" opens the result page instead of the entry dialog, in line with the
                // end-time exemption above.
                if (currentStageTaskItem.isFinish == "4") {
                    navController.navigate("exam-approve-detail/$examCode/$testPaperCode")
                } else {
                    navController.navigate("exam-dialog/$examCode/$testPaperCode")
                }
            }
            taskLESSONID -> navController.navigate("course-detail/${currentStageTaskItem.scheduleCode}")
            else -> StayTunedAction()
        }
    }
}

/**
 * Card of one exam-like task: a bold type prefix before the name, the state text and the time.
 */
@Composable
private fun StageExamCard(
    typeLabel: String,
    currentStageTaskItem: StageTaskInfo,
    onClick: () -> Unit
) {
    // The padding before background is an outer margin; clickable after background covers the same
    // rounded area.
    Column(
        modifier = Modifier
            .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 10.dp)
            .background(
                color = MaterialTheme.colorScheme.onSecondary,
                shape = RoundedCornerShape(5.dp)
            )
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(top = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // maxLines 1 with basicMarquee makes a long title scroll sideways instead of wrapping,
            // inside the width left over by the fixed 85dp state text.
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                        append("($typeLabel) ")
                    }
                    // After the bold "(typeLabel) " prefix, the name falls back from examName to
                    // scheduleContent and then to an empty string.
                    append(currentStageTaskItem.examName ?: currentStageTaskItem.scheduleContent ?: "")
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 13.dp, end = 5.dp)
                    .basicMarquee(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            Text(
                text = getExamStateTextDesc(
                    currentStageTaskItem.examState,
                    currentStageTaskItem.beginTime,
                    currentStageTaskItem.endTime,
                    currentStageTaskItem.isFinish
                ),
                modifier = Modifier
                    .width(85.dp)
                    .padding(start = 6.dp, end = 12.dp)
                    .basicMarquee(),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 12.sp,
                maxLines = 1
            )
        }
        Text(
            text = formatDateDuration1(currentStageTaskItem.beginTime, currentStageTaskItem.endTime),
            modifier = Modifier.padding(start = 13.dp, top = 8.dp),
            color = taskTimeFontColor,
            fontSize = 12.sp
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/** Opens the exam entry, or its result once isFinish is "4"; a blank paper code becomes " ". */
private fun openExam(
    prefix: String,
    currentStageTaskItem: StageTaskInfo,
    navController: NavHostController
) {
    // Same blank-to-space rule as TaskListItemClick, but the route prefix comes from the caller:
    // "practice" yields "practice-dialog/…" or "practice-approve-detail/…".
    val testPaperCode = currentStageTaskItem.testPaperCode.takeUnless { it.isNullOrEmpty() } ?: " "
    // Any isFinish other than "4", null included, opens the entry dialog.
    if (currentStageTaskItem.isFinish != "4") {
        navController.navigate("$prefix-dialog/${currentStageTaskItem.examCode}/$testPaperCode")
    } else {
        navController.navigate("$prefix-approve-detail/${currentStageTaskItem.examCode}/$testPaperCode")
    }
}

/** 测评题：opens as a survey of the stage. */
@Composable
fun MeasuringQuestion(
    currentStageTaskItem: StageTaskInfo,
    indexString: String,
    navController: NavHostController
) {
    // typeLabel joins indexString with the localised type name, which StageExamCard wraps in
    // parentheses.
    StageExamCard(indexString + stringResource(R.string.train_task_type_survey), currentStageTaskItem) {
        // Passing "" as dueStartTime makes the program-start parse fail to null, so only the
        // task's own begin and end times apply.
        if (checkTaskTime(currentStageTaskItem.beginTime, currentStageTaskItem.endTime, "")) {
            // Unlike openExam, testPaperCode goes into the route as it is, with no blank-to-space
            // rule.
            navController.navigate("mobile-survey-detail/${currentStageTaskItem.testPaperCode}/${currentStageTaskItem.examCode}")
        }
    }
}

/** 学习效果练习：opens the practice entry or its result. */
@Composable
fun PracticeExam(
    currentStageTaskItem: StageTaskInfo,
    indexString: String,
    navController: NavHostController
) {
    StageExamCard(indexString + stringResource(R.string.train_task_type_clearance), currentStageTaskItem) {
        // Same time check as MeasuringQuestion, then the shared openExam routing with the
        // "practice" prefix.
        if (checkTaskTime(currentStageTaskItem.beginTime, currentStageTaskItem.endTime, "")) {
            openExam("practice", currentStageTaskItem, navController)
        }
    }
}

/** 线上考试：opens within its time window, like the online part of a combined assessment. */
@Composable
fun OnlineExam(
    currentStageTaskItem: StageTaskInfo,
    indexString: String,
    navController: NavHostController,
    dueStartTime: String
) {
    StageExamCard(indexString + stringResource(R.string.train_task_type_exam), currentStageTaskItem) {
        // Only this card uses checkExamTime and the real dueStartTime.
        if (checkExamTime(currentStageTaskItem.beginTime, currentStageTaskItem.endTime, dueStartTime)) {
            openExam("exam", currentStageTaskItem, navController)
        }
    }
}

/**
 * One attachment line of an exam card; tapping it opens the attachment viewer. The URL goes into
 * the route Base64-encoded (URL-safe), so its slashes cannot split the path.
 */
@Composable
fun attachFileItem(item: AttachFile, navController: NavHostController) {
    // The fixed 17dp height fits one 12sp line; longer names are cut with an ellipsis.
    Text(
        text = item.fileName ?: "",
        modifier = Modifier
            .height(17.dp)
            .clickable {
                // Empty values would leave empty path segments, which match no route.
                item.fileUrl?.takeIf { it.isNotEmpty() }?.let {
                    // NO_WRAP keeps the encoded text on one line; the '=' padding stays, since
                    // NO_PADDING is not set.
                    val fileUrl = it.encodeToBase64(Base64.URL_SAFE or Base64.NO_WRAP)
                    val fileId = item.fileId?.ifEmpty { null }
                    // A null or empty type, id or new type is written by the template as the text
                    // "null"; for example, an empty fileType gives "attach-file/null/…".
                    navController.navigate("attach-file/${item.fileType?.ifEmpty { null }}/$fileId/${item.fileTypeNew?.ifEmpty { null }}/$fileUrl")
                }
            },
        color = MaterialTheme.colorScheme.primary,
        fontSize = 12.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        textDecoration = TextDecoration.Underline
    )
}
