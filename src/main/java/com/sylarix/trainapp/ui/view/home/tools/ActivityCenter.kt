/*
 * Shows the activity center screen: a top bar with a back arrow, a row of three tabs, and a paged
 * list of survey items below. Each tab pairs a localized label with an exam type code ("01", "02",
 * "03"). The OnlineSurveyViewModel from Hilt holds the current exam type. The selected tab index
 * and the chosen type live in remembered state and are seeded from the view model's type, so a
 * view model that already holds one of these types reopens its tab. Choosing a tab updates both
 * pieces of state and the view model. Tapping a list item runs a SurveyItemClickAction built with
 * the item and the navigation controller.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.home.tools.OnlineSurveyViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

/**
 * Holds a display name with an exam type code, the same shape as OnlineSurvey.
 */
data class ActivityCenter(val name : String,val examType : String)


@Composable
fun ActivityCenter(navController: NavHostController) {
    /**
     * Tab order matters: selectPage indexes this list, and the codes "01", "02" and "03" go with
     * the all, registered and not-registered labels in that order.
     */
    val list = listOf(
        OnlineSurvey(stringResource(id = R.string.home_more_tools_activity_center_tab_all), "01"),
        OnlineSurvey(
            stringResource(id = R.string.home_more_tools_activity_center_tab_registered),
            "02"
        ),
        OnlineSurvey(
            stringResource(id = R.string.home_more_tools_activity_center_tab_not_registered),
            "03"
        )
    )
    /**
     * hiltViewModel returns the view model bound to the current navigation entry, so the tabs and
     * the paged list below share this one instance.
     */
    val viewModel = hiltViewModel<OnlineSurveyViewModel>()
    /**
     * remember runs the lookup only on first composition; after that, tab clicks write selectPage
     * directly.
     */
    val selectPage = remember {
        // indexOfFirst gives -1 when the view model's current exam type matches none of "01", "02"
        // or "03" (a fresh view model holds "notexam"), so the first tab is taken instead.
        mutableStateOf(list.indexOfFirst {
            it.examType == viewModel.onlineSurveyCurrentExamType.value
        }.coerceAtLeast(0))
    }

    /**
     * Mirrors the selected tab's code; it starts from selectPage, so it may differ from the view
     * model's type until the effect below runs.
     */
    var currentExamType by remember {
        mutableStateOf(list[selectPage.value].examType)
    }
    // The list must load the type of the shown tab, not the view model's default.
    LaunchedEffect(Unit) {
        // The check skips a redundant update when the view model already holds this type; for
        // example, a view model holding "02" reopens the second tab, currentExamType is "02", and
        // nothing is sent.
        if (viewModel.onlineSurveyCurrentExamType.value != currentExamType) {
            viewModel.updateExamType(currentExamType)
        }
    }
    Scaffold(topBar = {
        TopBarCenter(
            title = {
                Text(text = stringResource(R.string.home_more_tools_activity_center_title))
            },
            navigationIcon = {
                Icon(
                    Icons.Filled.KeyboardArrowLeft,
                    "Back",
                    modifier = Modifier.clickable { navController.popBackStack() }
                )
            }
        )
    }) { innerpadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerpadding),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer), horizontalAlignment = Alignment.CenterHorizontally) {
                    // The indicator is drawn under the tab at selectPage through
                    // tabIndicatorOffsetWithWidth, and the empty divider leaves no line under the
                    // row.
                    TabRow(
                        selectedTabIndex = selectPage.value,
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        modifier = Modifier
                            .padding(top = 15.dp)
                            .fillMaxWidth(1f)
                            .height(30.dp),
                        indicator = {
                            Modifier.tabIndicatorOffsetWithWidth(
                                it[selectPage.value]
                            ).let { modify ->
                                TrainIndicator(
                                    modifier = modify
                                )
                            }
                        },
                        divider = {},
                    ) {
                        // Each tab click sets the index, the local type and the view model's type
                        // together, so the indicator, the selected state and the view model stay
                        // in step.
                        list.forEachIndexed { index, power ->
                            Tab(
                                selected = selectPage.value == index,
                                onClick = {
                                    selectPage.value = index
                                    currentExamType = power.examType
                                    val examType = currentExamType
                                    viewModel.updateExamType(power.examType)
                                },
                                content = {
                                    Text(power.name)
                                    Spacer(modifier = Modifier.height(13.dp))
                                },
                                modifier = Modifier.width(125.dp).weight(1f)
                            )
                        }
                    }
                }
                // PagedList is given the same view model whose exam type the tabs set; each item
                // is drawn by OnlineSurveyItem and opens through SurveyItemClickAction.
                PagedList(modifier = Modifier.padding(horizontal = 16.dp), viewModel = viewModel) { _, item, _ ->
                    OnlineSurveyItem(item, onClick = SurveyItemClickAction(item, navController))
                }
            }
        }
    }
}
