/*
 * Builds the exam screen: on entry it loads the exam info and then the questions, and from the
 * question list it works out which question types appear and which questions are answered or not.
 * Two lifecycle observers share the view model. One stops and restarts the countdown on pause and
 * resume. The other counts returns to the foreground in resumeCount. Any touch on the screen also
 * restarts the countdown. The shared questionIndex and selectTab state link the bottom bar, the
 * two body views and the answer-sheet grid, and back presses and taps on the close icon both lead
 * to the quit dialog.
 */
package com.sylarix.trainapp.ui.view.exam

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.formatTime
import com.sylarix.trainapp.ui.model.ExamViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.components.TrainDialog
import com.sylarix.trainapp.ui.view.components.rememberDialogState
import kotlinx.coroutines.launch

/**
 * examCode and testPaperCode are passed to both loads, and examCount goes only to loadQuestions.
 * navController is used only to pop the back stack when the user confirms leaving the exam.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun Exam(
    examCode: String,
    testPaperCode: String,
    examCount: Long,
    examType: ExamType,
    navController: NavHostController,
) {

    //  获取ViewModel
    val examViewModel: ExamViewModel = hiltViewModel()
    // This runs on every recomposition, not only once, so setting examType must tolerate being
    // done again with the same value.
    examViewModel.examType = examType

    // Used only to turn the Scaffold's inner padding into start and end padding for the bottom
    // sheet, so the sheet respects right-to-left layouts.
    val direction = LocalLayoutDirection.current

    //底部sheetState
    val state =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Tied to this composition, so a scroll or sheet animation started from it is cancelled when
    // the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val examInfo = examViewModel.examInfo.value

    // The Unit key makes this run once when Exam enters composition, not on every recomposition.
    // Both calls are made from the same coroutine, with the exam info requested before the
    // questions.
    LaunchedEffect(key1 = Unit) {
        //  加载考试信息
        examViewModel.loadExamInfo(testPaperCode, examCode)
        //  加载考试题目
        examViewModel.loadQuestions(testPaperCode, examCode, examCount)
    }

    // Only the two bottom corners are rounded, so the header panel meets the top bar with a
    // straight edge.
    val shape = RoundedCornerShape(
        topEnd = 0.dp,
        bottomEnd = 15.dp,
        topStart = 0.dp,
        bottomStart = 15.dp
    )

    //  获取所有题目
    val questionsData = examViewModel.questions.value

    //  题目中出现的题型
    val questionTypes =
        if (questionsData.isEmpty()) listOf()
        else QuestionType.entries.filter { type: QuestionType ->
            questionsData.map { QuestionType.valueOf(it.questionType) }.contains(type)
        }

    // A question counts as answered if it has a non-empty userAnswer or any option is checked.
    // Null options, or a null checked flag, count as unchecked. For example, a question with
    // userAnswer null and options checked = false and true is answered. Both lists are rebuilt on
    // every recomposition, so they follow the latest answers.
    val answeredQuestions =
        questionsData.filter { !it.userAnswer.isNullOrEmpty() || it.options?.any { it.checked == true } == true }
            .sortedBy { it.questionIndex }

    // The unanswered list holds every question not found in answeredQuestions, compared with
    // equals, so the two lists together cover all of questionsData. Both lists are ordered by
    // questionIndex, whatever order the view model returns.
    val unansweredQuestions =
        questionsData
            .filter { it !in answeredQuestions }
            .sortedBy { it.questionIndex }

    // This is the current question, remembered across recompositions and starting at the first
    // question (0). The bottom bar, QuestionListContent and the answer-sheet grid all read or set
    // it.
    val questionIndex = remember {
        mutableIntStateOf(0)
    }

    //  顶部Tab切换
    val selectTab = remember { mutableIntStateOf(0) }

    //  已答题，未答题 Tab
    val tabs = listOf(
        Status(stringResource(R.string.exam_answered), "01", answeredQuestions.size),
        Status(stringResource(R.string.exam_unanswered), "02", unansweredQuestions.size)
    )

    //  底部弹窗答题卡切换
    var selectState by remember { mutableIntStateOf(0) }

    //  底部弹出答题卡状态
    var currentState by remember { mutableStateOf(tabs[selectState].state) }

    /// 获取滚动状态
    val lazyListState = rememberLazyListState()

    //  获取生命周期
    val lifeCircle = LocalLifecycleOwner.current


    //  切回前台的次数
    val resumeCount = remember {
        // Because it is remembered, the count of returns to the foreground survives recomposition,
        // but it starts again at zero if Exam leaves composition.
        mutableIntStateOf(0)
    }

    //  考试提交确认弹窗
    val submitDialogState = rememberDialogState<Any>()

    //  退出考试确认弹窗
    val quitDialogState = rememberDialogState<Any>()

    /**
     * 观察生命周期，暂停、继续计时器
     */
    DisposableEffect(lifeCircle) {
        // Pausing cancels the countdown, and resuming restarts it. When the observer is added to a
        // lifecycle that is already resumed, it immediately receives ON_RESUME, so the timer is
        // started once on entry.
        val lifecycleObserver = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    // countDownTimeout may be null before the view model creates it. Pause and
                    // resume events that arrive then are ignored, and the safe call keeps them
                    // from throwing.
                    examViewModel.countDownTimeout?.cancel()
                }
                Lifecycle.Event.ON_RESUME -> {
                    examViewModel.countDownTimeout?.start()
                }
                else -> {}
            }
        }
        // The observer is keyed on the lifecycle owner. If the owner changes, this effect is
        // disposed and runs again, so the observer moves to the new lifecycle.
        lifeCircle.lifecycle.addObserver(lifecycleObserver)
        onDispose {
            // Removing the observer on dispose stops the callbacks from reaching the view model
            // after the screen is gone.
            lifeCircle.lifecycle.removeObserver(lifecycleObserver)
        }
    }
    //  切屏计数：每次回到前台计入 resumeCount，超过 cutScreenCounts 自动交卷
    DisposableEffect(lifeCircle) {
        // This observer is separate from the timer observer above, and it receives the same
        // remembered resumeCount state so that its counts outlive recomposition.
        val cutScreenObserver = ExamLifecycleObserver(examViewModel, resumeCount)
        lifeCircle.lifecycle.addObserver(cutScreenObserver)
        // A DisposableEffect block has to end with its dispose result, so the value of this call
        // is what unregisters cutScreenObserver.
        ExamObserverDisposable(lifeCircle, cutScreenObserver)
    }
    //  监听 触摸事件，每次触摸重新开始超时计时
    val touchListener = Modifier.pointerInteropFilter {
        // Cancelling and then starting restarts the countdown, so each touch gives the user a new
        // full timeout period.
        examViewModel.countDownTimeout?.cancel()
        examViewModel.countDownTimeout?.start()
        // Returning false leaves the touch event unconsumed, so buttons, lists and the grid under
        // the Scaffold still get their clicks and scrolls.
        false
    }

    // The touch filter is set on the Scaffold modifier, so touches anywhere on the screen,
    // including the top and bottom bars, restart the timeout.
    Scaffold(
        topBar = {
            TopBarCenter(
                title = { Text("安全培训考试场") },
                {
                    // The copy call sets the first argument to true and passes two lambdas. One
                    // pops the back stack, and the other copies the state again with false. The
                    // back handler below builds the same state.
                    IconButton(onClick = {
                        quitDialogState.value = quitDialogState.value.copy(
                            true,
                            { navController.popBackStack() },
                            { quitDialogState.value = quitDialogState.value.copy(false) }
                        )
                    }) {
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            )
        },
        bottomBar = {
            BottomAppBar(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentPadding = PaddingValues(top = 0.dp)
            ) {
                //  底部答题卡按钮
                ExamBottomBarActions(questionsData, questionIndex, selectTab, unansweredQuestions, submitDialogState, examViewModel)
            }
        },
        modifier = touchListener
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize()
                .padding(innerPadding)
        ) {
            // The header has the container colour and the rounded bottom corners. It holds the
            // answer-sheet button and the remaining-time text above the body lists.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.primaryContainer,
                        shape = shape
                    )
            ) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    //  左侧答题卡
                    Box(modifier = Modifier.clickable(onClick = ShowBottomSheetClick(coroutineScope, state))) {
                        Row(
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Icon(
                                painter = painterResource(R.drawable.testcard),
                                contentDescription = "icon",
                                Modifier
                                    .offset(y = 1.dp)
                                    .size(16.dp),
                                tint = Color.Unspecified,
                            )
                            Text(
                                text = stringResource(R.string.exam_answerSheet),
                                Modifier.padding(start = 8.dp),
                                fontSize = 12.sp
                            )
                        }
                    }

                    // formatTime is given examDuration's longValue on each recomposition, so the
                    // shown time changes whenever the view model updates that state.
                    Text(
                        text = formatTime(examViewModel.examDuration.longValue),
                        modifier = Modifier.clickable(onClick = NoOpClick),
                        fontSize = 16.sp,
                        color = MaterialTheme.colorScheme.onPrimaryContainer
                    )
                }

                Spacer(modifier = Modifier.height(15.dp))

                // Only the details list gets lazyListState. That is why a grid tap scrolls the
                // list only when this tab is showing.
                if (selectTab.intValue == 0) {
                    //  答题信息界面
                    LazyColumn(
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(15.dp),
                        state = lazyListState
                    ) {
                        /* 答题详情内容区 */
                        ExamLazyColumnContent(examInfo, questionTypes, questionsData)(this)

                    }
                } else {
                    //  答题卡界面
                    LazyColumn(
                        Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.background)
                            .padding(15.dp)
                    ) {
                        /* 答题卡内容区 */
                        QuestionListContent(questionsData, questionIndex)(this)
                    }
                }
            }

            //  底部弹出答题卡
            ModalBottomSheetLayout(
                sheetContent = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = innerPadding.calculateStartPadding(direction),
                                end = innerPadding.calculateEndPadding(direction),
                                bottom = innerPadding.calculateBottomPadding()
                            )
                            .padding(15.dp)
                    ) {
                        //  已答题，未答题切换
                        Row {
                            // Each label shows the tab name and its count, for example
                            // "answered(3)". A click updates both selectState, which decides the
                            // highlight, and currentState, which decides the grid contents.
                            tabs.forEachIndexed { index, status ->
                                Text(
                                    text = "${status.name}(${status.num})",
                                    modifier = Modifier
                                        .padding(end = 15.dp)
                                        .clickable {
                                            selectState = index
                                            currentState = status.state
                                        },
                                    color = if (selectState == index) MaterialTheme.colorScheme.primary else Color.Unspecified
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(15.dp))

                        // The grid picks its list by comparing the chosen state code with the
                        // first tab's code. Any other code shows the unanswered questions.
                        val sheetQuestions =
                            if (currentState == tabs[0].state) answeredQuestions else unansweredQuestions
                        // Adaptive cells fit as many columns of at least 48dp as the width allows
                        // and share out the spare space. For example, 300dp gives 6 columns of
                        // 50dp each.
                        LazyVerticalGrid(columns = GridCells.Adaptive(48.dp)) {
                            items(sheetQuestions) { question ->
                                Text(
                                    // questionIndex is 0-based, the number shown starts at 1.
                                    text = "${question.questionIndex + 1}",
                                    modifier = Modifier
                                        .padding(5.dp)
                                        .clickable {
                                            // The shared current question is always set. Scrolling
                                            // then jumps to the list item whose position equals
                                            // the question's index, and it happens only if the
                                            // details tab is open.
                                            questionIndex.intValue = question.questionIndex
                                            if (selectTab.intValue == 0) {
                                                coroutineScope.launch {
                                                    lazyListState.scrollToItem(question.questionIndex)
                                                }
                                            }
                                        }
                                )
                            }
                        }
                    }
                },
                sheetState = state,
                sheetGesturesEnabled = false,
                content = {}
            )
        }
    }

    //  返回键弹出退出考试确认弹窗
    BackHandler {
        // The system back press is caught here and opens the same quit confirmation as the close
        // icon, so leaving the exam always needs a confirm.
        quitDialogState.value = quitDialogState.value.copy(
            true,
            { navController.popBackStack() },
            { quitDialogState.value = quitDialogState.value.copy(false) }
        )
    }
    // The dialogs are composed after the Scaffold, so they are drawn above the screen whenever
    // their state makes them visible.
    TrainDialog(quitDialogState.value) {
        Text(text = "确定退出考试吗？")
    }
    // submitDialogState is passed to ExamBottomBarActions, so that component decides when this
    // confirmation is shown and what confirming it does.
    TrainDialog(submitDialogState.value) {
        Text(text = "确定提交试卷吗？")
    }
}

/**
 * 底部按钮文字：下一题、交卷、上一题
 */
internal val examNextQuestionLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.exam_nextQuestion),
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * Like the other labels, this is RowScope content for a button, and it looks up its string
 * resource each time it is composed.
 */
internal val examSubmitPaperLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.exam_submitPaper),
        style = MaterialTheme.typography.titleMedium,
    )
}

/**
 * Built the same way as the next-question and submit labels, with the same titleMedium style, so
 * the bottom bar buttons match.
 */
internal val examPreviousQuestionLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.exam_previousQuestion),
        style = MaterialTheme.typography.titleMedium,
    )
}
