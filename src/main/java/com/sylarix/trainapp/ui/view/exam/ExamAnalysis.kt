/*
 * Shows the answer analysis of one taken exam as a tab row above a scrolling list. The tab row
 * holds an all tab and a wrong tab, or only the wrong tab when isOnlyWrong is set. The selected
 * tab's type code is kept in the view model's examAnalysisCurrentType, which is passed to both
 * ExamAnalysisTabs and ExamAnalysisContent. The question list is fetched once, read back from
 * examAnalysisList on each composition, and filtered locally into the wrong questions by
 * wrongQuestions.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.ui.model.ExamViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * 考试试题解析标题栏
 */
val examAnalysisTitle: @Composable () -> Unit = {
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
val examAnalysisEmptyContent: @Composable () -> Unit = {}

/**
 * 试题解析：全部 / 错题两个页签（仅看错题时只有错题页签）
 */
@Composable
fun ExamAnalysis(
    navController: NavHostController,
    examCode: String,
    testPaperCode: String,
    examCount: Long,
    isOnlyWrong: Boolean
) {
    val examViewModel: ExamViewModel = hiltViewModel()
    // The type code "0" marks the all tab and "1" the wrong tab, so the type identifies a tab and
    // the index does not.
    val allTab = ExamAnalysisTab(stringResource(R.string.all), "0")
    val wrongTab = ExamAnalysisTab(stringResource(R.string.exam_wrongQuestion), "1")
    // With isOnlyWrong the list has one entry, so index 0 maps to the wrong tab, and selectTab 0
    // then yields type "1".
    val tabs = if (isOnlyWrong) listOf(wrongTab) else listOf(allTab, wrongTab)
    // selectTab indexes into tabs, so its valid range is 0 to 1, or only 0 when isOnlyWrong is
    // set.
    val selectTab = remember { mutableStateOf(0) }
    val currentType = examViewModel.examAnalysisCurrentType

    // Keyed on Unit, this runs only on first composition. The initial type and the fetch are not
    // repeated on recomposition, and new arguments to this function do not trigger a reload.
    LaunchedEffect(Unit) {
        currentType.value = tabs[selectTab.value].type
        // The arguments go in the order paper code, exam code, attempt count, which differs from
        // the order of this function's own parameters.
        examViewModel.fetchAnalysisList(testPaperCode, examCode, examCount)
    }

    // This is read on every composition, so the screen shows whatever the view model holds until
    // the fetch fills it.
    val analysisList = examViewModel.examAnalysisList.value
    // The wrong list is recomputed from the current list on each recomposition, so it follows the
    // loaded data without separate state.
    val wrongList = wrongQuestions(analysisList)

    Scaffold(
        topBar = {
            TopBarCenter(
                title = examAnalysisTitle,
                navigationIcon = { ExamAnalysisBackIcon(navController) }
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            TabRow(
                selectedTabIndex = selectTab.value,
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                indicator = { tabPositions -> ExamAnalysisTabIndicator(tabPositions, selectTab) },
                divider = examAnalysisEmptyContent
            ) {
                ExamAnalysisTabs(tabs, selectTab, currentType)
            }
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
            ) {
                // ExamAnalysisContent returns a value that is invoked with this LazyListScope to
                // add the list items. It receives both the full list and the wrong list together
                // with the current type.
                ExamAnalysisContent(analysisList, currentType, wrongList)(this)
            }
        }
    }
}

/**
 * 错题：判为错（rightOrWrong 为 N）的题目
 */
fun wrongQuestions(analysisList: List<QuestionItems>): List<QuestionItems> =
    analysisList.filter { it.rightOrWrong == "N" }
