/*
 * Shows the online survey screen: a top bar, a two-tab row that switches between surveys not yet
 * taken and those already taken, and a paged list of survey cards supplied by
 * OnlineSurveyViewModel. The selected tab index and the exam-type code are remembered
 * MutableStates handed to the tab content, label and indicator composables. Those composables read
 * the states to colour labels and place the indicator, and TabSelectAction writes them. The view
 * model has to exist before the tab state is created, because the starting tab is looked up from
 * its current exam type. Each card shows a name and a date range, and its click is handed to
 * SurveyItemClickAction.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.sylarix.trainapp.common.formatDateDuration2
import com.sylarix.trainapp.service.SurveyItem
import com.sylarix.trainapp.ui.model.home.tools.OnlineSurveyViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * 在线调查列表：按考试类型（未参加 / 已参加）分页签，列表来自 OnlineSurveyViewModel
 */
@Composable
fun OnlineSurveyList(navController: NavHostController) {
    // The codes are the exam types the view model sends; "notexam" is its default, so the first
    // tab matches a fresh view model.
    val tabs = listOf(
        OnlineSurvey(stringResource(R.string.exam_notExam), "notexam"),
        OnlineSurvey(stringResource(R.string.exam_overExam), "overexam")
    )
    // hiltViewModel scopes the view model to the current navigation back-stack entry, so coming
    // back to a screen that is still on the stack reuses the same instance and the exam type it
    // holds.
    val viewModel = hiltViewModel<OnlineSurveyViewModel>()
    // indexOfFirst returns -1 when the view model holds a code that matches no tab, and
    // coerceAtLeast turns that into 0. For example, "overexam" selects index 1 and an unknown code
    // falls back to the first tab. remember has no keys, so this lookup runs only once and later
    // view-model changes are not read here.
    val selectTab = remember {
        mutableStateOf(tabs.indexOfFirst { it.examType == viewModel.onlineSurveyCurrentExamType.value }
            .coerceAtLeast(0))
    }
    // This is seeded from whichever tab was chosen above, so it starts out equal to that tab's
    // code. After that it changes only when the tab content writes to it.
    val currentExamType = remember { mutableStateOf(tabs[selectTab.value].examType) }

    // innerPadding goes on the column below, which keeps the tab row and the list from sliding
    // under the top bar.
    Scaffold(topBar = {
        TopBarCenter(
            title = { OnlineSurveyTitle() },
            navigationIcon = { BackIconContent(navController) }
        )
    }) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // background is applied before padding and height, so the row is 45 dp tall (15 dp top
            // gap plus 30 dp content) and all of it is filled with primaryContainer. The empty
            // divider lambda removes TabRow's default divider line.
            TabRow(
                selectedTabIndex = selectTab.value,
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(top = 15.dp)
                    .height(30.dp),
                indicator = { OnlineSurveyTabIndicator(selectTab, it) },
                divider = {},
            ) {
                OnlineSurveyTabsContent(tabs, selectTab, currentExamType, viewModel)
            }
            // The list items come from the view model's paging. Only the item argument of the row
            // lambda is used; the first and third arguments are ignored.
            PagedList(
                modifier = Modifier.padding(horizontal = 16.dp),
                viewModel = viewModel
            ) { _, item, _ ->
                OnlineSurveyItem(item, onClick = SurveyItemClickAction(item, navController))
            }
        }
    }
}

/**
 * 调查条目：名称和起止时间，点击交给 onClick
 */
@Composable
fun OnlineSurveyItem(item: SurveyItem, onClick: () -> Unit) {
    // clickable sits before padding, so the whole rounded card, including its 16/12 dp inner
    // margins, responds to taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // A long survey name wraps to at most two lines and then ends in an ellipsis, which keeps
        // the card heights bounded.
        Text(
            text = item.examName,
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The begin time and end time are passed to formatDateDuration2 in that order.
        Text(
            text = formatDateDuration2(item.examBeginTime, item.examEndTime),
            color = MaterialTheme.colorScheme.onSecondaryContainer,
            fontSize = 11.sp
        )
    }
}
