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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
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
import java.net.URLEncoder

@Composable
fun ExamCenter(navController: NavHostController) {
    val tabs = listOf(
        ExamCenter(stringResource(R.string.exam_test), "test"),
        ExamCenter(stringResource(R.string.exam_practice), "practice"),
        ExamCenter(stringResource(R.string.exam_wrongQuestionBook), "exam")
    )
    val examViewModel: ExamViewModel = hiltViewModel()

    // Start on the tab whose data category the view model currently holds
    var selectTab by remember {
        mutableIntStateOf(
            tabs.indexOfFirst {
                it.dataCate == examViewModel.examCurrentDataCate.value
            }
        )
    }

    // This mirrors the chosen tab's category and is updated together with selectTab when a tab is
    // tapped. It is only remembered here and read nowhere else in this function.
    var currentDataCate by remember {
        mutableStateOf(tabs[selectTab].dataCate)
    }
    // This is read from view model state, so a call to updatePagedExamType recomposes the screen.
    // The filter highlight and the click routing then follow the new type.
    val selectedOption = examViewModel.examCurrentExamType.value
    val codeSelectViewModel: CodeSelectViewModel = hiltViewModel()
    val codeMap: Map<CodeType, Map<String, CodeSelect>> = codeSelectViewModel.codeMap.value

    // This runs once, when the screen first enters composition. It reloads the exam list and loads
    // the two code tables that the item labels look up through getCodeName.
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
                titleCenter = { },
                titleLeft = {
                    ExamCenterNavigationIcon(navController)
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
                    ScrollableTabRow(
                        selectedTabIndex = selectTab,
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
                                onTabPositionsChange = {

                                },
                                onTabSelected = { index, dataCate ->
                                    selectTab = index
                                    currentDataCate = dataCate
                                }
                            )
                        },
                        divider = { },
                        indicator = { tabPositions ->
                            ExamCenterTabIndicator(
                                selectTab = selectTab,
                                tabPositions = tabPositions
                            )
                        }
                    )
                }
                // Index 2 is the wrong-question book, which has its own module and no state filter
                // or paged list. The index must stay in step with the order of tabs above.
                if (selectTab == 2) {
                    WrongQuesModule()
                } else {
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
                            if (selectTab == 0) {
                                Text(stringResource(R.string.exam_examList), fontSize = 16.sp)
                            }else if (selectTab == 1) {
                                Text("", fontSize = 16.sp)
                            }
                        }
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            FilterText(
                                text = stringResource(R.string.exam_notExam),
                                isSelected = selectedOption == ExamStateFilter.NotExam,
                                onClick = {
                                    examViewModel.updatePagedExamType(examType = ExamStateFilter.NotExam)
                                    examViewModel.refresh()
                                }
                            )
                            VerticalDivider()
                            FilterText(
                                text = stringResource(R.string.exam_overExam),
                                isSelected = selectedOption == ExamStateFilter.OverExam,
                                onClick = {
                                    examViewModel.updatePagedExamType(examType = ExamStateFilter.OverExam)
                                    examViewModel.refresh()
                                }
                            )
                        }
                    }

                    PagedList<ExamResult>(
                        viewModel = examViewModel,
                        hPadding = 16.dp,
                        itemContent = { item, index ->
                            val examTitle = stringResource(R.string.exam_examtittle)
                            ExamItems(
                                exam = item,
                                selectedTabIndex = selectTab,
                                onClick = {
                                    if(it != null){
                                        // Only an unfinished exam on the first tab opens in a web
                                        // view. The exam id and the current token go as query
                                        // parameters, and the whole address is URL-encoded so it
                                        // fits into one route segment of "webView/{title}/{url}".
                                        if(selectTab == 0 && selectedOption == ExamStateFilter.NotExam){
                                            val token = TokenHelper.getToken()
                                            val OPERATION_EXAM_BY_ID_NEW = SecureApiComp.OPERATION_EXAM_BY_ID_NEW
                                            val examUrl =
                                                "${SecureApiComp.getBASE_URL()}${OPERATION_EXAM_BY_ID_NEW}?examId=${it._id}&token=${token}"
                                            // Without this encoding, the slashes, "?" and "&" in
                                            // the address would split the route. Navigation would
                                            // then fail to match the web view destination.
                                            val encodedUrl = URLEncoder.encode(examUrl, "UTF-8")
                                            navController.navigate("webView/${examTitle}/${encodedUrl}")
                                        }else if(selectTab == 1 && selectedOption == ExamStateFilter.NotExam){
                                            // A practice that isn't finished yet goes to the exam
                                            // screen by its id. The title is passed as a query
                                            // argument, so PracticeTitle, including null, is
                                            // turned to text first.
                                            navController.navigate("exam/${it.id}?title=${it.PracticeTitle.toString()}")
                                        }else if((selectTab == 0 || selectTab  == 1) && selectedOption == ExamStateFilter.OverExam){
                                            // Finished items on either the test or the practice
                                            // tab open the detail screen. On the wrong-question
                                            // tab no list is shown, so none of these branches
                                            // apply there.
                                            navController.navigate("examDetail/${it.id}")
                                        }
                                    }
                                },
                                codeNotExam = codeSelectViewModel.getCodeName(type = CodeType.ExamState, code = StatusExam.NotExam.toString()),
                                codeOverExam = codeSelectViewModel.getCodeName(type = CodeType.ExamState, code = StatusExam.OverExam.toString()),
                                codeWrongQuestion = codeSelectViewModel.getCodeName(type = CodeType.ManageComAllData, code = "NumOfWrongQuestions"),
                                codeCompanyTotal = codeSelectViewModel.getCodeName(type = CodeType.ManageComAllData, code = "TrainNum"))
                        })
                }
            }
        },

        )
    // With enabled = false this handler never runs, and the system back action is handled as
    // usual.
    BackHandler(enabled = false) {
        navController.popBackStack()
    }
}

@Composable
fun FilterText(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit
) {
    // The selected filter uses the primary color and bold weight. An unselected one uses
    // onSurfaceVariant and normal weight.
    Text(
        text = text,
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(0.dp),
        color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
    )
}

@Composable
fun VerticalDivider() {
    // The Box draws the background behind a fixed 2×10 dp spacer, which makes a thin bar. It sits
    // 5 dp from the top with 8 dp of space on each side.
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
