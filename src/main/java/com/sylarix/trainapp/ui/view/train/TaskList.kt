/*
 * Renders the task list of one training stage as a Compose screen. TaskList asks
 * TrainListDetailViewModel for the tasks of a whole program and keeps those whose scheduleStage
 * equals the given stage code. It picks a card for each task by its scheduleType: evaluation,
 * study-effect and exam types go to their own composables, and exam tasks are split further by
 * markers in the exam name into OfflineExam, OnlineExam or SynthesizeExam. Every other type gets a
 * generic card built here. Data reloads once on entry and again on each navigation destination
 * change, and each card checks a time or state before it navigates through the shared
 * NavHostController.
 */
package com.sylarix.trainapp.ui.view.train

import android.content.pm.ApplicationInfo
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.checkExamState
import com.sylarix.trainapp.common.checkExamTime
import com.sylarix.trainapp.common.formatDateDuration1
import com.sylarix.trainapp.common.getExamStateIconColor
import com.sylarix.trainapp.common.getExamStateTextDesc
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.StageTaskInfo
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * The stage and program codes decide which tasks are shown. dueStartTime is passed on to every
 * time check and child card. While taskData holds no list, or the filtered list is empty, one
 * EmptyView fills the screen.
 */
@Composable
fun TaskList(
    navController: NavHostController,
    stageCode: String,
    programCode: String,
    dueStartTime: String
) {
    // hiltViewModel() takes the view model from the current ViewModelStoreOwner, which is the back
    // stack entry when this runs inside a NavHost. The same instance therefore survives
    // recomposition, and data loaded by refreshData is read back here.
    val trainListDetailViewModel: TrainListDetailViewModel = hiltViewModel()
     // Reads whatever task list the view model holds right now, which may be null. It is filtered
     // by stage below, so it can also hold tasks of other stages in the program.
     var stageTaskListRep = trainListDetailViewModel.taskData.value;
    // Keeps only tasks of this stage and stays null when the source is null. For example,
    // stageCode "S2" with tasks in stages S1, S2 and S2 gives a list of two.
    val stageTaskList: List<StageTaskInfo>? = stageTaskListRep?.filter { it.scheduleStage == stageCode }

    // Fetches by programCode, not by stage, so the stage filter above is applied on the next
    // composition to whatever comes back. The LaunchedEffect, the destination listener, the debug
    // button and TaskListItemClick all share this lambda, so each of them triggers the same
    // reload.
    val refreshData = {
        LogUtils.d("TaskList", " =====>>> refreshData ")
        trainListDetailViewModel.getStageTask(programCode)
    }
    // Keyed on Unit, so this runs once when TaskList enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        refreshData()
    }

    // Keyed on navController, so passing a different controller removes the old listener and adds
    // a new one. The listener reloads on every destination change, including a return to this
    // screen from a detail page. NavController also reports the current destination to a newly
    // added listener right away, so on entry refreshData can run both here and in the
    // LaunchedEffect above.
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, _, _ ->
            refreshData()
        }
        navController.addOnDestinationChangedListener(listener)
        // Removes the listener when the screen leaves composition. Without this it would keep
        // reloading after the screen is gone and would keep this composable's lambda alive.
        onDispose {
            navController.removeOnDestinationChangedListener(listener)
        }
    }

    // The Scaffold's inner padding is applied to the LazyColumn so the first row starts below the
    // centered top bar.
    Scaffold(topBar = {
        TopBarCenter(title = taskListTitle, navigationIcon = {
            topBarContent(navController)
        })
    }, content = { it ->
        LazyColumn(
            Modifier
                .fillMaxSize()
                .padding(it)
        ) {
            // isNullOrEmpty covers both a list that has not loaded and a stage with no tasks, and
            // each case shows a single EmptyView item. Its contract also lets the else branch use
            // stageTaskList as non-null.
            if (stageTaskList.isNullOrEmpty()) {
                item {
                    EmptyView()
                }
            } else {
                // Stays empty and is passed as is to the evaluation, study-effect and online exam
                // cards.
                var indexString = ""
                // This maps a task type to a background color resource and an icon drawable.
                // Survey tasks reuse the research color and icon. Types missing from the map give
                // null, which falls back to a gray tint and the generic icon below.
                val stageTaskColorMap = mapOf(
                    taskEXAMID to Pair(
                        R.color.task_type_exam_bg,
                        R.drawable.task_type_exam
                    ),
                    taskLESSONID to Pair(
                        R.color.task_type_lesson_bg,
                        R.drawable.task_type_lesson
                    ),
                    taskMESSAGEID to Pair(
                        R.color.task_type_message_bg,
                        R.drawable.task_type_message
                    ),
                    taskRESEARCHID to Pair(
                        R.color.task_type_research_bg,
                        R.drawable.task_type_research
                    ),
                    taskSURVEYID to Pair(
                        R.color.task_type_research_bg,
                        R.drawable.task_type_research
                    )
                )

                // One lazy item per filtered task, looked up by index. orEmpty changes nothing
                // here, since this branch already knows the list is non-empty.
                items(stageTaskList.orEmpty().size) { index ->
                    val stageTaskItem = stageTaskList[index]
                    val currentStageTaskItem = stageTaskItem

                    // Evaluation and study-effect types are checked before the exam type. Every
                    // other type, including ones not in the color map, is drawn as a generic train
                    // task.
                    when (stageTaskItem.scheduleType) {
                        // scheduleType is compared for equality with each constant in turn, and
                        // the first match wins.
                        examEVALUATION -> {
                            MeasuringQuestion(currentStageTaskItem, indexString, navController)
                        }

                        examSTUDYEFFECT -> {
                            PracticeExam(currentStageTaskItem, indexString, navController)
                        }

                        // Exam tasks are told apart only by substring markers in examName. A null
                        // name becomes empty and so matches none of them.
                        taskEXAMID -> {

                            val examName = currentStageTaskItem.examName ?: "";
                            // OFFLINE_EXAM is tested first, so a name that contains several
                            // markers is drawn as offline. A name with no marker yields an item
                            // that draws nothing.
                            if (examName.contains(OFFLINE_EXAM)) {
                                OfflineExam(currentStageTaskItem, navController, dueStartTime)
                            } else if (examName.contains(ONLINE_EXAM)) {
                                // Only the online card gets indexString. The offline and
                                // comprehensive cards take the task, the controller and
                                // dueStartTime.
                                OnlineExam(currentStageTaskItem, indexString, navController, dueStartTime)
                            } else if (examName.contains(SYNTHESIZE_EXAM)) {
                                SynthesizeExam(currentStageTaskItem, navController, dueStartTime)
                            }
                        }

                        else -> {
                            // train stage task item
                            val color = stageTaskColorMap[stageTaskItem.scheduleType]?.first?.let { colorResource(id = it) }
                            // The color and the icon come from the same scheduleType lookup. A
                            // type missing from the map gives null for both, which the Icon below
                            // turns into the lesson drawable tinted gray. colorResource sits
                            // inside let because it is composable and must run during composition,
                            // not in the click handler.
                            val type = stageTaskColorMap[stageTaskItem.scheduleType]?.second

                            // Padding comes before background, so the 15 dp side margins and the
                            // 10 dp top gap stay outside the rounded card. clickable comes after
                            // background, so only the card area itself reacts to touch.
                            Column(
                                modifier = Modifier
                                    .padding(
                                        start = 15.dp,
                                        top = 10.dp,
                                        end = 15.dp,
                                        bottom = 0.dp
                                    )
                                    .background(
                                        color = MaterialTheme.colorScheme.onSecondary,
                                        shape = RoundedCornerShape(5.dp)
                                    )
                                    .clickable {
                                        // The click does nothing unless checkTaskTime accepts the
                                        // task's begin and end times against dueStartTime, and no
                                        // message is shown when it refuses.
                                        if (checkTaskTime(
                                                currentStageTaskItem.beginTime,
                                                currentStageTaskItem.endTime,
                                                dueStartTime
                                            )
                                        ) {
                                            LogUtils.d(
                                                "TaskList",
                                                " ===>>> currentStageTaskItem:$currentStageTaskItem"
                                            )
                                            LogUtils.d(
                                                "TaskList",
                                                " ===>>> currentStageTaskItem?.scheduleType:" + currentStageTaskItem.scheduleType + "  dueStartTime:" + dueStartTime
                                            )

                                            // Opens the task's own page by its type (survey,
                                            // homework, exam or course).
                                            TaskListItemClick(
                                                dueStartTime = dueStartTime,
                                                beginTime = parseTaskTime(currentStageTaskItem.beginTime),
                                                endTime = parseTaskTime(currentStageTaskItem.endTime),
                                                currentStageTaskItem = currentStageTaskItem,
                                                navController = navController,
                                                encodeStr = taskSurveyData(currentStageTaskItem),
                                                refreshData = refreshData
                                            ).invoke()
                                        }
                                    },
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {

                                // The icon and the title share one row. The time text below is
                                // indented 45 dp from the card edge.
                                Row(
                                    modifier = Modifier
                                        .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // width(25.dp) is applied before the 13 dp start padding, so
                                    // the padding eats into the 25 dp and leaves the glyph 12 dp
                                    // wide.
                                    Icon(
                                        painter = painterResource(type ?: R.drawable.task_type_lesson),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .width(25.dp)
                                            .padding(
                                                start = 13.dp,
                                                top = 0.dp,
                                                end = 0.dp,
                                                bottom = 0.dp
                                            ),
                                        tint = color ?: Color.Gray
                                    )

                                    // toString on a null scheduleContent shows the text "null".
                                    Text(
                                        text = currentStageTaskItem.scheduleContent.toString(),
                                        modifier = Modifier.padding(
                                            start = 5.dp,
                                            top = 0.dp,
                                            end = 0.dp,
                                            bottom = 0.dp
                                        ),
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                }

                                // Both times are converted with toString before formatting, so a
                                // null time reaches formatDateDuration1 as the string "null".
                                Text(
                                    text = formatDateDuration1(
                                        currentStageTaskItem.beginTime.toString(),
                                        currentStageTaskItem.endTime.toString()
                                    ),
                                    modifier = Modifier.padding(
                                        start = 45.dp,
                                        top = 10.dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    ),
                                    color = taskTimeFontColor,
                                    fontSize = 12.sp
                                )
                                Spacer(modifier = Modifier.height(10.dp))
                                // Tests the FLAG_DEBUGGABLE bit of the app flags. Kotlin's infix
                                // and binds tighter than !=, so this reads (flags and
                                // FLAG_DEBUGGABLE) != 0. The refresh button therefore appears only
                                // in debuggable builds, once on every generic card.
                                if (App.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0) {
                                    Button(onClick = {
                                        refreshData()
                                    }) {
                                        Text(stringResource(R.string.refresh))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    })
}

/**
 * Draws the card for an offline exam task: a bold label with the exam name, a state dot and text,
 * an optional description, the time span and, when fileId has entries, a list of attachments.
 * Clicking it opens the offline approval detail only for certain states.
 */
@Composable
fun OfflineExam(
    currentStageTaskItem: StageTaskInfo,
    navController: NavHostController,
    dueStartTime: String
) {

    // Each fileId entry is later handed to attachFileItem, one row per entry.
    val listAttachFiles = currentStageTaskItem.fileId
    LogUtils.d("TaskList", " =====>>> OfflineExam 附件 listAttachFiles:$listAttachFiles")
    LogUtils.d("TaskList", " =====>>> OfflineExam  currentStageTaskItem:$currentStageTaskItem")

    Column(
        modifier = Modifier
            .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 10.dp)
            .background(
                color = MaterialTheme.colorScheme.onSecondary,
                shape = RoundedCornerShape(5.dp)
            )
            .clickable {
                LogUtils.d(
                    "TaskList",
                    "=====>>> 线下模拟考试    scheduleExamInfoId:${currentStageTaskItem.scheduleExamInfoId}  examState:${currentStageTaskItem.examState}"
                )
                // checkExamState first decides whether the click is handled at all. Only after
                // that is examState compared with "02" and "03": those two open the detail route
                // built from scheduleExamInfoId, and any other accepted state shows the
                // not-imported toast.
                if (checkExamState(currentStageTaskItem.examState)) {
                    if (currentStageTaskItem.examState == "02" || currentStageTaskItem.examState == "03") {
                        // A null scheduleExamInfoId skips navigation and shows no message.
                        currentStageTaskItem.scheduleExamInfoId?.let {
                            navController.navigate(
                                "exam-approve-detail-offline/$it"
                            )
                        }
                    } else {
                        App.context.getString(R.string.offline_assessment_not_import).showToast()
                    }
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The label span is bold and the Text style is bold too, so the whole title is bold.
            // weight(1f) gives the title all the width left after the fixed 85 dp status row. With
            // maxLines 1, basicMarquee scrolls a long title instead of wrapping it.
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontSize = 14.sp, fontWeight = FontWeight.Bold

                        )
                    ) {
                        append("(${stringResource(id = R.string.exam_offline)}) ")
                    }
                    // toString shows "null" for a missing examName, whereas SynthesizeExam falls
                    // back to an empty string for its title.
                    append(currentStageTaskItem.examName.toString())
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 13.dp,
                        top = 0.dp,
                        end = 5.dp,
                        bottom = 0.dp
                    )
                    .basicMarquee(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )

            // A fixed 85 dp keeps the state column the same width on every card, and state text
            // longer than that scrolls.
            Row(
                modifier = Modifier
                    .width(85.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The dot color and the label both map the same examState, so the two always
                // describe the same state.
                val statusColor =
                    getExamStateIconColor(currentStageTaskItem.examState)

                val examDesc = getExamStateTextDesc(
                    currentStageTaskItem.examState,
                )
                LogUtils.d("TaskList", "===>>>  examState:$examDesc")

                Icon(
                    painter = painterResource(id = R.drawable.learned_circle),
                    contentDescription = "",
                    tint = statusColor
                )

                Text(
                    text = examDesc,
                    modifier = Modifier
                        .padding(
                            start = 6.dp,
                            top = 0.dp,
                            end = 12.dp,
                            bottom = 0.dp
                        )
                        .basicMarquee(),
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
        }


        // Logged under the TrainClassDetailArrange tag, not TaskList, so filtering logs by
        // TaskList will not show this line.
        LogUtils.d(
            "TrainClassDetailArrange",
            "=====>>> 线下描述  offlineAssessDesc:${currentStageTaskItem.offlineAssessDesc.isNullOrEmpty().not()} "
        )

        // Shown only when the description has text, so null and empty both hide it. It is capped
        // at two lines.
        if (currentStageTaskItem.offlineAssessDesc.isNullOrEmpty().not()) {
            Text(
                text = currentStageTaskItem.offlineAssessDesc.toString(),
                modifier = Modifier.padding(
                    start = 13.dp,
                    top = 6.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
                color = Color.LightGray,
                fontSize = 12.sp,
                maxLines = 2
            )
        }

        // The template only wraps the formatter's result. Here beginTime and endTime are passed as
        // they are, without toString.
        var courseDuration =
            "${formatDateDuration1(currentStageTaskItem.beginTime, currentStageTaskItem.endTime)}"

        Text(
            text = courseDuration,
            modifier = Modifier.padding(
                start = 13.dp,
                top = 8.dp,
                end = 0.dp,
                bottom = 0.dp
            ),
            fontSize = 12.sp
        )

        Divider(
            modifier = Modifier.padding(
                start = 13.dp,
                top = 12.dp,
                end = 9.dp,
                bottom = 11.dp
            ),
            color = Color(0xffDFDFDF)
        )
        // The attachment row is added only when fileId has at least one entry. Without
        // attachments, the divider above is the last element of the card.
        if (!listAttachFiles.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "${stringResource(id = R.string.attach_file)}:",
                    modifier = Modifier
                        .width(55.dp)
                        .padding(
                            start = 13.dp,
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                    color = Color.LightGray,
                    fontSize = 12.sp
                )

                LogUtils.d(
                    "TrainClassDetailArrange",
                    "=====>>> 附件大小  listAttachFiles:${listAttachFiles?.size}  listAttachFilesContent:$listAttachFiles"
                )

                // 动态计算内容高度
                val contentHeight = (listAttachFiles?.size ?: 0) * 25
                // This LazyColumn scrolls in the same direction as the screen's LazyColumn, and
                // Compose rejects a nested one with unbounded height. height(contentHeight.dp)
                // gives it a fixed size of 25 dp per file, so three files give 75 dp. That fixed
                // height, not wrapContentHeight, decides the final size.
                LazyColumn(
                    modifier = Modifier
                        .wrapContentHeight()
                        .height(contentHeight.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Every fileId entry is drawn by attachFileItem, which also gets the
                    // navController.
                    items(listAttachFiles) { item ->
                        attachFileItem(item, navController)
                    }
                }
            }
        }
    }
}


/**
 * Draws a comprehensive assessment card: a header with its own name and state, then one nested
 * card for each entry in exams, chosen as online or offline by the entry's type. The header and
 * each nested card have their own click handling and routes.
 */
@Composable
fun SynthesizeExam(
    currentStageTaskItem: StageTaskInfo,
    navController: NavHostController,
    dueStartTime: String
) {
    LogUtils.d("TaskList", "===>>> SynthesizeExam currentStageTaskItem:$currentStageTaskItem")
    Column(
        modifier = Modifier
            .padding(start = 15.dp, top = 0.dp, end = 15.dp, bottom = 10.dp)
            .background(
                color = MaterialTheme.colorScheme.onSecondary,
                shape = RoundedCornerShape(5.dp)
            )
            .clickable {
                LogUtils.d(
                    "TaskList",
                    "===>>> 综合 courseProgramId:${currentStageTaskItem.id}"
                )
                // The same gate as OfflineExam: checkExamState runs first, only "02" or "03"
                // navigate, and any other accepted state shows the synthesize not-imported toast.
                if (checkExamState(currentStageTaskItem.examState)) {
                    if (currentStageTaskItem.examState == "02" || currentStageTaskItem.examState == "03") {
                        currentStageTaskItem.id?.let {
                            // Copies id into courseProgramId on the shared StageTaskInfo before
                            // building the route, so the route carries the id. The item keeps that
                            // value afterwards for anything else that reads courseProgramId. A
                            // null id does nothing.
                            currentStageTaskItem.courseProgramId = it
                            navController.navigate(
                                "exam-approve-detail-synthesize/${currentStageTaskItem.courseProgramId}"
                            )
                        }
                    } else {
                        App.context.getString(R.string.synthesize_assessment_not_import).showToast()
                    }
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(start = 0.dp, top = 12.dp, end = 0.dp, bottom = 0.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            fontSize = 14.sp, fontWeight = FontWeight.Bold

                        )
                    ) {
                        append("(${stringResource(id = R.string.exam_synthesize)}) ")
                    }
                    // The elvis gives an empty string when comprehensiveAssessName is null, and
                    // the title then shows only the label.
                    append(
                        currentStageTaskItem.comprehensiveAssessName ?: ""
                    )
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(
                        start = 13.dp,
                        top = 0.dp,
                        end = 5.dp,
                        bottom = 0.dp
                    )
                    .basicMarquee(),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )

            Row(
                modifier = Modifier
                    .width(85.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val statusColor =
                    getExamStateIconColor(currentStageTaskItem.examState)
                Icon(
                    painter = painterResource(id = R.drawable.learned_circle),
                    contentDescription = "",
                    tint = statusColor
                )

                val examDesc =
                    getExamStateTextDesc(currentStageTaskItem.examState)
                Text(
                    text = examDesc,
                    modifier = Modifier
                        .padding(
                            start = 6.dp,
                            top = 0.dp,
                            end = 12.dp,
                            bottom = 0.dp
                        )
                        .basicMarquee(),
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
        }

        // Each sub-exam is matched on its type string. "online" and "offline" draw nested cards on
        // the background color inside this card, and any other value only logs. A null exams list
        // draws no nested cards.
        currentStageTaskItem.exams?.forEach { it ->
            if (it.type == "online") {
                Column(
                    modifier = Modifier
                        .padding(start = 13.dp, top = 10.dp, end = 13.dp, bottom = 0.dp)
                        .background(
                            color = MaterialTheme.colorScheme.background,
                            shape = RoundedCornerShape(5.dp)
                        )
                        .clickable {
                            // 线上
                            LogUtils.d(
                                "TaskList",
                                "=====>>>综合 线上考试结果页跳转     it:${it}"
                            )
                            // checkExamTime compares the sub-exam's own begin and end times with
                            // dueStartTime, and the click does nothing when it returns false.
                            if (checkExamTime(it.beginTime, it.endTime, dueStartTime)) {
                                LogUtils.d("TaskList", "===>>>> checkExamTime  enter")
                                // A null or empty paper code is replaced by one space, which keeps
                                // the route's second path segment non-empty.
                                val testPaperCode = if (it.testPaperCode.isNullOrEmpty()) {
                                    " "
                                } else {
                                    it.testPaperCode
                                }
                                // Any isFinish other than "4", null included, opens exam-dialog;
                                // exactly "4" opens exam-approve-detail. Both routes carry
                                // examCode and the paper code.
                                if (it.isFinish != "4") {
                                    navController.navigate(
                                        "exam-dialog/${it.examCode}/${testPaperCode}"
                                    )
                                } else {
                                    navController.navigate(
                                        "exam-approve-detail/${it.examCode}/${testPaperCode}"
                                    )
                                }
                            }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The sub-exam is labeled with train_task_type_exam followed by its
                        // scheduleContent, which shows as "null" when missing.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp, fontWeight = FontWeight.Bold

                                    )
                                ) {
                                    append("(${stringResource(id = R.string.train_task_type_exam)}) ")
                                }
                                append(it.scheduleContent.toString())
                            },
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    start = 13.dp,
                                    top = 0.dp,
                                    end = 5.dp,
                                    bottom = 0.dp
                                )
                                .basicMarquee(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1
                        )

                        // Nested cards use an 80 dp state column, 5 dp narrower than the header's
                        // 85 dp.
                        Row(
                            modifier = Modifier
                                .width(80.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // This overload also takes the begin and end times and isFinish, while
                            // the header and the offline entries pass only examState. Online
                            // entries show this text with no state dot.
                            val examDescOnline = getExamStateTextDesc(
                                it.examState,
                                it.beginTime,
                                it.endTime,
                                it.isFinish
                            )
                            LogUtils.d("TaskList", "========>>> examDescOnline:$examDescOnline")
                            Text(
                                text = examDescOnline,
                                modifier = Modifier
                                    .padding(
                                        start = 16.dp,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    )
                                    .basicMarquee(),
                                color = MaterialTheme.colorScheme.onTertiaryContainer,
                                fontSize = 12.sp,
                                maxLines = 1
                            )
                        }
                    }

                    val courseDuration =
                        "${
                            formatDateDuration1(
                                it.beginTime.toString(),
                                it.endTime.toString()
                            )
                        }"

                    Text(
                        text = courseDuration,
                        modifier = Modifier.padding(
                            start = 13.dp,
                            top = 10.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }

            } else if (it.type == "offline") {
                // 线下模拟考试  offline
                val listAttachFiles = it.fileId
                LogUtils.d(
                    "TaskList",
                    "=====>>>综合线下模拟  附件     listAttachFiles:$listAttachFiles"
                )
                // Offline sub-exams use the same state gate and the same route as OfflineExam, but
                // they read examState and scheduleExamInfoId from the sub-exam, not from the
                // parent task.
                Column(
                    modifier = Modifier
                        .padding(start = 13.dp, top = 10.dp, end = 13.dp, bottom = 0.dp)
                        .background(
                            color = MaterialTheme.colorScheme.background,
                            shape = RoundedCornerShape(5.dp)
                        )
                        .clickable {
                            LogUtils.d(
                                "TaskList",
                                "===>>> 综合 线下模拟考试结果页跳转 scheduleExamInfoId:${it.scheduleExamInfoId}"
                            )
                            if (checkExamState(it.examState)) {
                                if (it.examState == "02" || it.examState == "03") {
                                    // Inside this let, it is the scheduleExamInfoId and hides the
                                    // sub-exam it from forEach.
                                    it.scheduleExamInfoId?.let {
                                        navController.navigate(
                                            "exam-approve-detail-offline/${it}"
                                        )
                                    }
                                } else {
                                    App.context.getString(R.string.offline_assessment_not_import).showToast()
                                }
                            }
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        modifier = Modifier
                            .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = buildAnnotatedString {
                                withStyle(
                                    style = SpanStyle(
                                        fontSize = 14.sp, fontWeight = FontWeight.Bold

                                    )
                                ) {
                                    append("(${stringResource(id = R.string.exam_offline)}) ")
                                }
                                append(it.scheduleContent.toString())
                            },
                            modifier = Modifier
                                .weight(1f)
                                .padding(
                                    start = 13.dp,
                                    top = 0.dp,
                                    end = 5.dp,
                                    bottom = 0.dp
                                )
                                .basicMarquee(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 1
                        )

                        Row(
                            modifier = Modifier
                                .width(80.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Offline entries show only the state text, taken from examState
                            // alone, with no icon.
                            val examDescResult =
                                getExamStateTextDesc(it.examState)
                            LogUtils.d(
                                "TaskList",
                                "===>>> offline examDescOffline:$examDescResult"
                            )
                            Text(
                                text = examDescResult,
                                modifier = Modifier
                                    .padding(
                                        start = 16.dp,
                                        top = 0.dp,
                                        end = 2.dp,
                                        bottom = 0.dp
                                    )
                                    .basicMarquee(),
                                color = MaterialTheme.colorScheme.onTertiaryContainer,
                                fontSize = 12.sp,
                                maxLines = 1
                            )
                        }
                    }

                    LogUtils.d(
                        "TaskList",
                        "===>>> offline offlineAssessDesc:${it.offlineAssessDesc.isNullOrEmpty().not()}"
                    )
                    // Unlike OfflineExam, no line limit is set here, so a long description wraps
                    // in full.
                    if (it.offlineAssessDesc.isNullOrEmpty().not()) {
                        Text(
                            text = it.offlineAssessDesc.toString(),
                            modifier = Modifier.padding(
                                start = 13.dp,
                                top = 4.dp,
                                end = 0.dp,
                                bottom = 0.dp
                            ),
                            color = Color.LightGray,
                            fontSize = 12.sp
                        )
                    }

                    val courseDuration =
                        "${
                            formatDateDuration1(
                                it.beginTime.toString(),
                                it.endTime.toString()
                            )
                        }"
                    Text(
                        text = courseDuration,
                        modifier = Modifier.padding(
                            start = 13.dp,
                            top = 8.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        ),
                        fontSize = 12.sp
                    )

                    Divider(
                        modifier = Modifier.padding(
                            start = 13.dp,
                            top = 12.dp,
                            end = 9.dp,
                            bottom = 11.dp
                        ),
                        color = Color(0xffDFDFDF)
                    )
                    // The same attachment layout as OfflineExam, but with a 2 dp bottom gap
                    // instead of 10 dp; the Spacer after it adds 10 dp more.
                    if (!listAttachFiles.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier
                                .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 2.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "${stringResource(id = R.string.attach_file)}:",
                                modifier = Modifier
                                    .width(55.dp)
                                    .padding(
                                        start = 13.dp,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 0.dp
                                    ),
                                color = Color.LightGray,
                                fontSize = 12.sp
                            )

                            // 动态计算内容高度
                            val contentHeight = (listAttachFiles?.size ?: 0) * 25
                            // Again 25 dp per file, so two files give 50 dp. This keeps the nested
                            // list bounded inside the outer LazyColumn.
                            LazyColumn(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .height(contentHeight.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                items(listAttachFiles) { item ->
                                    attachFileItem(item, navController)
                                }
                            }
                        }
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                }
            } else {
                // A sub-exam whose type is neither string, null included, is logged here and draws
                // nothing.
                LogUtils.d("TaskList", " exam type mismatch ")
            }
        }
        // Bottom gap after the last nested card, inside the comprehensive card's background.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
