/*
 * Builds the exam center screen as a three-entry scrollable tab row above a body that depends on
 * the selected index. On the test and practice tabs, the body is a heading, a NotExam / OverExam
 * filter pair and a paged list of ExamItem from ExamViewModel. Each item is labelled through the
 * CodeSelectViewModel code tables and, when tapped, is routed by the click helper for its tab. On
 * the third tab, WrongQuesModule takes the body's place. Tab state lives in two remembered values,
 * the index selectTab and the category currentDataCate, which are handed to ExamCenterTabs with
 * the view model, while the filter choice lives in the view model's examCurrentExamType.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.CodeSelect
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.ui.model.CodeSelectViewModel
import com.sylarix.trainapp.ui.model.ExamViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.home.module.WrongQuesModule
import com.sylarix.trainapp.service.ExamItem

/**
 * 考试中心标题栏
 */
val examCenterTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.exam_center),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
/**
 * 空白占位内容
 */
val examCenterEmptyContent: @Composable () -> Unit = {}

@Composable
fun ExamCenter(navController: NavHostController) {
    // Order matters here: the code below treats index 0 as the test tab, 1 as the practice tab and
    // 2 as the wrong-question book. Each dataCate is compared with the view model's
    // examCurrentDataCate to pick the starting tab.
    val tabs = listOf(
        ExamCenterTab(stringResource(R.string.exam_test), "test"),
        ExamCenterTab(stringResource(R.string.exam_practice), "practice"),
        ExamCenterTab(stringResource(R.string.exam_wrongQuestionBook), "exam")
    )
    val examViewModel: ExamViewModel = hiltViewModel()

    // Start on the tab whose data category the view model currently holds
    val selectTab = remember {
        mutableIntStateOf(
            tabs.indexOfFirst {
                it.dataCate == examViewModel.examCurrentDataCate.value
            }
        )
    }

    // This mirrors the chosen tab's category and is updated together with selectTab when a tab is
    // tapped; ExamCenterTabClick passes it on to the view model.
    val currentDataCate = remember {
        // Kept in remember, this is set only once from the starting index. Later values come from
        // tab taps, not from the view model.
        mutableStateOf(tabs[selectTab.intValue].dataCate)
    }
    // This is read from view model state, so a call to updateExamType recomposes the screen.
    // The filter highlight then follows the new type.
    val selectedOption = examViewModel.examCurrentExamType.value
    // This view model supplies the code tables that turn the codes on each exam item into display
    // names.
    val codeSelectViewModel: CodeSelectViewModel = hiltViewModel()
    val codeMap: Map<CodeType, Map<String, CodeSelect>> = codeSelectViewModel.codeMap.value

    // This runs once, when the screen first enters composition. It reloads the exam list and loads
    // the two code tables that the item labels look up through getName.
    LaunchedEffect(Unit) {
        examViewModel.refresh()
        codeSelectViewModel.initCodeType(
            listOf(
                CodeType.ExamState,
                CodeType.ManageComAllData
            )
        )
    }

    Scaffold(
        topBar = {
            TopBarCenter(
                title = examCenterTitle,
                navigationIcon = {
                    BackIconContent(navController)
                })
        },
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(innerPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.primaryContainer),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Modifiers apply in order: the 15 dp top padding comes first and the 30 dp
                    // height second. The row therefore takes 45 dp, with the tabs in the lower 30
                    // dp over the column's primary-container background.
                    ScrollableTabRow(
                        selectedTabIndex = selectTab.intValue,
                        modifier = Modifier
                            .padding(top = 15.dp)
                            .fillMaxWidth()
                            .height(30.dp),
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        edgePadding = 0.dp,
                        tabs = {
                            ExamCenterTabs(
                                tabs = tabs,
                                selectTab = selectTab,
                                currentDataCate = currentDataCate,
                                examViewModel = examViewModel
                            )
                        },
                        divider = examCenterEmptyContent,
                        indicator = { tabPositions ->
                            ExamCenterTabIndicator(
                                selectTab = selectTab,
                                tabPositions = tabPositions
                            )
                        }
                    )
                }
                // Index 2, the wrong-question book, replaces both the filter row and the exam list
                // with WrongQuesModule, so the filters apply only to the first two tabs.
                if (selectTab.intValue == 2) {
                    WrongQuesModule()
                } else {
                    // The row is fixed at 28 dp high, and SpaceBetween puts the heading at the
                    // left edge and the filter pair at the right.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 15.dp, end = 15.dp, top = 18.dp)
                            .height(28.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ){
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Only the test tab has heading text, while the practice tab's heading
                            // is an empty Text of the same font size.
                            if (selectTab.intValue == 0) {
                                Text(stringResource(R.string.exam_examList), fontSize = 16.sp)
                            }else if (selectTab.intValue == 1) {
                                Text("", fontSize = 16.sp)
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // The two filters are exclusive: each is highlighted only when the
                            // view model's current type equals its own ExamStateFilter value. Each
                            // one's click object calls into the view model to switch to that
                            // value.
                            FilterText(
                                text = stringResource(R.string.exam_notExam),
                                isSelected = selectedOption == ExamStateFilter.NotExam,
                                onClick = UpdateExamTypeNotExam(examViewModel)
                            )
                            VerticalDivider()
                            FilterText(
                                text = stringResource(R.string.exam_overExam),
                                isSelected = selectedOption == ExamStateFilter.OverExam,
                                onClick = UpdateExamTypeOverExam(examViewModel)
                            )
                        }
                    }

                    // PagedList draws items from examViewModel, which was refreshed on entry. For
                    // each item, examState and publishUnit are mapped to names through the loaded
                    // code tables.
                    PagedList<ExamItem>(
                        viewModel = examViewModel,
                        hPadding = 16.dp,
                        content = { _, item, _ ->
                            ExamItems(
                                exam = item,
                                selectedTabIndex = selectTab.intValue,
                                onClick = {
                                    if(it != null){
                                        // The test tab and the practice tab each route an item
                                        // by its examState; the wrong-question tab shows no list.
                                        if(selectTab.intValue == 0){
                                            // The click helper is built and invoked at once, so
                                            // each tap acts on the tab index current at the moment
                                            // of the tap.
                                            ExamItemClickExam(it, navController)()
                                        }else if(selectTab.intValue == 1){
                                            // Practice items go through PracticeItemClick, which
                                            // has its own routing.
                                            PracticeItemClick(it, navController)()
                                        }
                                    }
                                },
                                stateName = codeSelectViewModel.getName(CodeType.ExamState, item.examState),
                                publishUnit = codeSelectViewModel.getName(CodeType.ManageComAllData, item.publishUnit))
                        })
                }
            }
        },

        )
    BackHandler(enabled = false) {
        navController.popBackStack()
    }
}

/**
 * Renders one filter choice as clickable text. The selected choice is bold in the primary color,
 * and an unselected one is normal weight in the surface-variant color.
 */
@Composable
fun FilterText(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    Text(
        text = text,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(0.dp),
        color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
    )
}

/**
 * Draws a thin bar between the two filters. The padding comes before the background, so only the 2
 * by 10 dp spacer is colored: it sits 5 dp down with 8 dp clear on each side, for 18 dp of width
 * in all.
 */
@Composable
fun VerticalDivider() {
    Box(
        modifier = Modifier
            .padding(start = 8.dp, top = 5.dp, end = 8.dp)
            .background(color = MaterialTheme.colorScheme.onSurfaceVariant),
    ) {
        Spacer(
            modifier = Modifier
                .width(2.dp)
                .height(10.dp)
        )
    }
}
