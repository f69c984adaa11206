/*
 * Builds the course detail screen from route values, using a CourseDetailViewModel for course data
 * and loading and a CourseEvaluateViewModel that is only passed on to the online bottom actions.
 * The body depends on teachWay: "01" shows FaceCourseDetail, "02" shows the three-page
 * OnlineCourseDetail, and any other value shows no body. The bottom bar is the online action bar
 * for "02"; otherwise it is a satisfaction bar that depends on a template code and an evaluation
 * time window. One MutableTransitionState is shared by both bottom bars and the evaluation
 * overlay: it hides the bar while the overlay is open and triggers a data reload when it closes. A
 * points dialog is drawn last, and only the online bottom actions receive its state.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.google.gson.internal.bind.util.ISO8601Utils
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.SourceFrom
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.service.CourseDetail
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.model.CourseEvaluateViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.components.TrainDialog
import com.sylarix.trainapp.ui.view.components.rememberDialogState
import com.sylarix.trainapp.ui.view.course.online.OnlineCourseDetail

import java.text.ParsePosition
import java.util.Date

//公共课程详情页面
@Composable
fun CourseDetail(
    courseCode: String,
    //来源
    sourceFrom: String = SourceFrom.FromCourse.code,
    //课程Code
    sourceCode: String = courseCode,
    // The route may leave any of these four out (null)
    teacherCode: String?,
    satisfactionEvaluate: String?,
    //评价时间起止
    evaluateTimeStart: String?,
    evaluateTimeEnd: String?
) {
    //获取课程 MVI Model
    val courseDetailViewModel: CourseDetailViewModel = hiltViewModel()
    //获取课程评价 MVI Model
    val courseEvaluateViewModel: CourseEvaluateViewModel = hiltViewModel()
    //获取课程信息
    val courseDetailInfo = courseDetailViewModel.courseDetailInfo
    //获取课程是否全屏状态
    val fullScreen = courseDetailViewModel.isFullScreen
    //弹窗状态
    val state = rememberDialogState<CourseDetail>()
    // The user's own evaluation; it is read here only to pass to the online bottom actions.
    val ownEvaluateInfo = courseDetailViewModel.coursesOwnEvaluateData
    // The evaluation overlay's visibility, remembered across recompositions and starting hidden;
    // both bottom bars receive it, and PublicEvaluationTemplate animates from it.
    val evaluateVisibleState = remember { MutableTransitionState(false) }
    //线上评价模板数据
    val onlineEvaluateInfo = courseDetailViewModel.onlineCourseEvaluateData.value
    //线下评价模板数据
    val offlineEvaluateInfo = courseDetailViewModel.offlineCourseEvaluateData.value
    //课程收藏情况
    val collectState = courseDetailViewModel.collectionState
    //赋值课程code,sourceFrom,sourceCode
    CourseDetailConstant.apply {
        // These assignments run on every recomposition, not once, so CourseDetailConstant always
        // holds the values of the most recently composed CourseDetail.
        this.courseCode = courseCode
        this.sourceFrom = sourceFrom
        this.sourceCode = sourceCode
    }
    //线下评价是否已填写（有五分制评分或非空文字评价）
    val hasEvaluated = offlineEvaluateInfo.any {
        (it.feedbackMethod == "score5" && it.score != null) ||
                (it.feedbackMethod == "input" && !it.remark.isNullOrBlank())
    }

    // Reloads only when one of the three keys changes; a change to teacherCode or
    // satisfactionEvaluate alone does not restart it. Detail, own evaluation and offline template
    // are requested in this order inside one coroutine.
    LaunchedEffect(key1 = courseCode, key2 = sourceFrom, key3 = sourceCode) {
        //加载课程信息
        courseDetailViewModel.getCourseDetail(
            courseCode = courseCode,
            sourceFrom = sourceFrom,
            sourceCode = sourceCode,
            teacherCode = teacherCode
        )
        //获取课程个人评价信息
        courseDetailViewModel.getCourseOwnEvaluation()
        //获取线下评价模板
        courseDetailViewModel.getOfflineEvaluationTemplate(
            sourceCode,
            satisfactionEvaluate,
            courseCode
        )
    }

    // Runs on entry and again whenever the loaded course code changes. Only online courses ("02")
    // log learning and fetch the detail once more; "01" and other teach ways do nothing here.
    LaunchedEffect(courseDetailInfo.courseCode) {
        //线上课程
        if (courseDetailInfo.courseCode.isNotEmpty()){
            // Keyed on the loaded course code, this runs again once the detail has loaded; while
            // courseCode is still empty, no learn log is written.
            if (courseDetailInfo.teachWay == "02"){
                //更新学习记录
                courseDetailViewModel.updateLearnLog()
                //重新刷新一下页面数据
                courseDetailViewModel.getCourseDetail(
                    courseCode = courseCode,
                    sourceFrom = sourceFrom,
                    sourceCode = sourceCode,
                    teacherCode = teacherCode
                )
            }
        }
    }

    // Runs on first composition and each time isFinish changes, so entering the screen also
    // requests the detail from here. The repeat stops once a reload returns the same isFinish
    // value.
    LaunchedEffect(courseDetailInfo.isFinish) {
        //重新刷新一下页面数据
        courseDetailViewModel.getCourseDetail(
            courseCode = courseCode,
            sourceFrom = sourceFrom,
            sourceCode = sourceCode,
            teacherCode = teacherCode
        )
    }

    //评价弹窗关闭后刷新数据
    LaunchedEffect(evaluateVisibleState.currentState) {
        // currentState starts false, so this also runs on first composition and repeats the loads
        // of the first effect. After that it fires when the overlay's exit transition settles at
        // hidden, which picks up a newly submitted evaluation.
        if (!evaluateVisibleState.currentState) {
            courseDetailViewModel.getCourseDetail(
                courseCode = courseCode,
                sourceFrom = sourceFrom,
                sourceCode = sourceCode,
                teacherCode = teacherCode
            )
            courseDetailViewModel.getCourseOwnEvaluation()
            courseDetailViewModel.getOfflineEvaluationTemplate(
                sourceCode,
                satisfactionEvaluate,
                courseCode
            )
        }
    }

    // Handed only to the online bottom actions, which can launch coroutines with it outside
    // composition.
    val coroutineScope = rememberCoroutineScope()
    //详情页分页
    val pages = listOf(
        CourseDetailPage.Intro,
        CourseDetailPage.Dir,
        CourseDetailPage.Comment
    )
    // One pager state for three pages, shared by the online bottom actions and OnlineCourseDetail,
    // so both act on the same page position.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    Scaffold(topBar = {
        if (!fullScreen) {
            // The title and back button are dropped entirely in full screen mode.
            TopBarCenter(title = {
                CourseNameText(
                    courseDetailInfo
                )
            }, navigationIcon = { BackButton() })
        }
    }, bottomBar = {
        if (!fullScreen && !evaluateVisibleState.currentState && evaluateVisibleState.isIdle) {
            // The bar is hidden while the overlay is shown and also while it is still animating
            // (isIdle false), so it reappears only after a close finishes.
            if (courseDetailInfo.teachWay == "02") {
                BottomAppBar(containerColor = MaterialTheme.colorScheme.primaryContainer,
                    contentPadding = PaddingValues(top = 0.dp), content = {
                        CourseDetailBottomActions(
                            courseDetailInfo = courseDetailInfo,
                            ownEvaluateInfo = ownEvaluateInfo,
                            sourceFrom = sourceFrom,
                            courseDetailViewModel = courseDetailViewModel,
                            sourceCode = sourceCode,
                            courseCode = courseCode,
                            evaluateVisibleState = evaluateVisibleState,
                            state = state,
                            coroutineScope = coroutineScope,
                            pagerState = pagerState,
                            courseEvaluateViewModel = courseEvaluateViewModel,
                            collectionState = collectState
                        )
                    })
            } else {
                //进入时间
                val now = Date()
                //标志位，判断是否在评价时间内
                var flag = false
                // Each bound must be present and must not equal its parameter's own name, which
                // counts here as no value. If either check fails, flag stays false.
                if (evaluateTimeStart != null && evaluateTimeEnd != null &&
                    evaluateTimeStart != "evaluateTimeStart" && evaluateTimeEnd != "evaluateTimeEnd"
                ) {
                    // runCatching turns a parse exception into null, so a malformed bound disables
                    // the window instead of crashing composition.
                    val start = runCatching { ISO8601Utils.parse(
                        evaluateTimeStart, ParsePosition(0)
                    ) }.getOrNull()
                    val end = runCatching { ISO8601Utils.parse(
                        evaluateTimeEnd, ParsePosition(0)
                    ) }.getOrNull()
                    // Both bounds are exclusive: at exactly the start or end instant the flag
                    // stays false. If either string has no valid ISO 8601 form, the flag
                    // stays false as well.
                    if (start != null && end != null && now.after(start) && now.before(end)) {
                        // flag is true only strictly inside the window and reaches
                        // SatisfactionBottomActions as beginSeeData.
                        flag = true
                    }
                }
                // The satisfaction bar is shown only when a real evaluation template code was
                // passed; null or a value equal to the parameter name means none, and offline courses then
                // get no bottom bar.
                if (satisfactionEvaluate != null && satisfactionEvaluate != "satisfactionEvaluate") {
                    // validata receives hasEvaluated, so the bar knows whether the offline
                    // template already holds a five-point score or a non-blank remark.
                    BottomAppBar(containerColor = MaterialTheme.colorScheme.primaryContainer,
                        contentPadding = PaddingValues(top = 0.dp), content = {
                            SatisfactionBottomActions(
                                validata = hasEvaluated,
                                beginSeeData = flag,
                                evaluateVisibleState = evaluateVisibleState,
                                courseDetailViewModel = courseDetailViewModel,
                                sourceCode = sourceCode,
                                satisfactionEvaluate = satisfactionEvaluate,
                                courseCode = courseCode
                            )
                        }
                        )
                }
            }
        }
    }) { innerPadding ->
        //按授课方式展示详情
        when (courseDetailInfo.teachWay) {
            "01" -> FaceCourseDetail(innerPadding)
            "02" -> OnlineCourseDetail(
                paddingValues = innerPadding,
                pages = pages,
                pagerState = pagerState,
            )
        }

        //评价弹窗
        PublicEvaluationTemplate(
            evaluateVisibleState = evaluateVisibleState,
            data = if (courseDetailInfo.teachWay == "02") onlineEvaluateInfo else offlineEvaluateInfo,
            courseDetailViewModel = courseDetailViewModel,
            evaluationType = if (courseDetailInfo.teachWay == "02") "online" else "offline",
            modifier = Modifier.padding(innerPadding)
        )
    }
    // The course points dialog. Its state comes from rememberDialogState and is shown through
    // state.value; the same state object goes to CourseDetailBottomActions, the only other place
    // in this screen that gets it. The height is fixed at 270 dp.
    TrainDialog(
        state = state.value,
        height = 270.dp) {
        // Children are centred horizontally, but the rows below set their own start arrangement.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // fillMaxWidth with Start arrangement pins the medal to the left edge, not the centre.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The medal is tinted with the primary colour at 10 percent alpha, giving a faint
                // decorative mark.
                Icon(
                    painter = painterResource(id = R.drawable.medal),
                    contentDescription = "",
                    modifier = Modifier.size(50.dp),
                    tint = MaterialTheme.colorScheme.primary.copy(alpha = 0.1f)
                )
            }
            // This row is not full width, so the column's centring places the price and its label
            // together in the middle.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Shows price through toString, so the number appears in Kotlin's default text
                // form for its type, with no formatting. The baseline alignment lines it up with
                // the small label beside it.
                Text(
                    text = courseDetailInfo.price.toString(), modifier = Modifier.alignByBaseline(),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.displayLarge
                )
                // A fixed gap between the large number and its unit label.
                Spacer(Modifier.width(16.dp))
                // Aligns by baseline with the price, so the much smaller text sits on the same
                // line and not at the row's top.
                Text(
                    text = stringResource(id = R.string.course_points), modifier = Modifier.alignByBaseline(),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            // A fixed gap between the points row and the tip text.
            Spacer(Modifier.height(9.5.dp))
            // A static tip from resources; it does not depend on the course data.
            Text(
                text = stringResource(id = R.string.course_pointTips),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.titleLarge
            )
            // Takes all height left in the column, keeping the content at the top of the
            // fixed-height dialog.
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * 返回按钮：与系统返回相同，经事件总线退出课程详情
 */
@Composable
private fun BackButton() {
    // Navigation goes through FlowEventBus as a PopBackStack event, so this button needs no
    // navigation controller.
    IconButton(onClick = { FlowEventBus.post(NavEvent(NavEvent.Action.PopBackStack)) }) {
        // The arrow's accessibility label is a fixed English string, not a string resource.
        Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = "Back")
    }
}
