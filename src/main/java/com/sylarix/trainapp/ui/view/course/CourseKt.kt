/*
 * Builds the course screen: a header with the logo, a search field and a scrollable tab row of
 * top-level classifications, followed by the course list. All state lives in a Hilt-provided
 * CourseViewModel. Typed text is written back to viewModel.searchStr, and the keyboard search
 * action calls refresh. A tab click calls selectTopClassify, and a click on a list item navigates
 * to a detail route built from that course's code.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.CourseViewModel
import com.sylarix.trainapp.ui.view.components.SearchTextField
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

@Composable
fun Course(paddingValues: PaddingValues, navController: NavHostController) {
    // hiltViewModel scopes the instance to the current navigation back stack entry, so the header
    // and CourseList below share one view model.
    val viewModel = hiltViewModel<CourseViewModel>()
    val searchStr = viewModel.searchStr
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // The inner column paints the header band with primaryContainer across the full width,
            // so the search row and tab row form one coloured block above the list.
            Column(modifier = Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.primaryContainer), horizontalAlignment = Alignment.CenterHorizontally) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(42.dp)
                        .padding(horizontal = 16.dp)
                        .background(MaterialTheme.colorScheme.primaryContainer),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.new_logo),
                        contentDescription = "",
                        modifier = Modifier
                            .width(43.dp)
                            .height(26.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    Spacer(modifier = Modifier.width(35.dp))
                    // weight(1f) lets the field take whatever width remains after the 43dp icon
                    // and the 35dp gap.
                    SearchTextField(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                        value = searchStr,
                        placeholder = stringResource(id = R.string.search_tips),
                        onValueChange = { searchStr -> viewModel.searchStr = searchStr },
                        onSearch = { viewModel.refresh() }
                    )
                }
                // With no content, padding(top = 15.dp) just reserves a 15dp vertical gap between
                // the search row and the tabs.
                Spacer(modifier = Modifier.padding(top = 15.dp))
                // The tab row is left out while the list is empty, because the indicator lambda
                // indexes tabPositions and would have no position to read.
                if (viewModel.topClassifyList.value.isNotEmpty()) {
                    // indexOf uses equals, so it returns -1 when the selected value is absent from
                    // the list, for example before any choice is made.
                    var selectedIndex = viewModel.topClassifyList.value.indexOf(viewModel.selectedTopClassify.value)
                    // A value of -1 is clamped to 0 so the tab row and tabPositions[selectedIndex]
                    // get a valid index. With list [A, B, C] and no selection, the indicator sits
                    // under A.
                    selectedIndex = if (selectedIndex == -1) 0 else selectedIndex
                    ScrollableTabRow(
                        selectedTabIndex = selectedIndex,
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        edgePadding = 0.dp,
                        indicator = { tabPositions ->
                            TrainIndicator(
                                modifier = Modifier.tabIndicatorOffsetWithWidth(tabPositions[selectedIndex])
                            )
                        },
                        divider = {},
                        tabs = {
                            viewModel.topClassifyList.value.forEach {
                                // Both the selected flag and the text colour compare each item
                                // with the current selection. Only the matching tab gets the
                                // primary colour; the others use onSurfaceVariant.
                                Tab(
                                    selected = it == viewModel.selectedTopClassify.value,
                                    onClick = { viewModel.selectTopClassify(it) },
                                    content = {
                                        val color = if (it != viewModel.selectedTopClassify.value) MaterialTheme.colorScheme.onSurfaceVariant
                                        else MaterialTheme.colorScheme.primary
                                        Text(
                                            text = it.title,
                                            modifier = Modifier.padding(horizontal = 5.dp),
                                            color = color
                                        )
                                        Spacer(Modifier.height(5.dp))
                                    }
                                )
                            }
                        }
                    )
                }
            }
            // The trailing lambda receives the clicked course item.
            CourseList(viewModel) {
                // The route is plain string interpolation: courseCode "C12" gives
                // "course-detail/C12", which navigate resolves against the routes in the nav
                // graph.
                navController.navigate("course-detail/${it.courseCode}")
            }
        }
    }
}
