/*
 * Builds the lecturer library screen around one Hilt view model: classification tabs, a search
 * field and a paged lecturer list, each reading its state from the model. Tab clicks call
 * selectedLecturerClassify with the tab's value. Typing goes through a change handler and the
 * search action through a refresh handler. Item taps go through a handler built from
 * navController. LecturerItem draws one row and only reports taps through onClick.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.LecturerInfo
import com.sylarix.trainapp.ui.model.home.tools.LecturerCloudLibraryViewModel
import com.sylarix.trainapp.ui.view.components.LoadingImage
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.SearchTextField
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * 讲师云库：讲师分类页签、按姓名搜索、讲师分页列表，点击讲师进入讲师详情
 */
@Composable
fun LecturerCloudLibrary(navController: NavHostController) {
    val viewModel = hiltViewModel<LecturerCloudLibraryViewModel>()
    // Each handler is remembered with its dependency as the key, so recomposition reuses the same
    // instance until the view model or the nav controller changes.
    val searchChange = remember(viewModel) { LecturerCloudLibrarySearchChange(viewModel) }
    val refresh = remember(viewModel) { LecturerCloudLibraryRefresh(viewModel) }
    val itemClick = remember(navController) { LecturerCloudLibraryItemClick(navController) }

    Scaffold(topBar = {
        TopBarCenter(
            title = { LecturerCloudLibraryTitle() },
            navigationIcon = { LecturerCloudLibraryBackIcon(navController) }
        )
    }) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            // Reading .value during composition makes this block recompose when a new
            // classification list is assigned.
            val classifies = viewModel.lecturerClassifyList.value
            // The tabs appear once the view model has loaded the classifications.
            if (classifies.isNotEmpty()) {
                // A selected value that matches no tab gives -1, and coerceAtLeast turns it into
                // 0. The tab row therefore never gets a negative index; for example, if nothing
                // matches yet, tab 0 shows as selected.
                val selectedIndex = classifies
                    .indexOfFirst { it.value == viewModel.selectedLecturerClassifyValue.value }
                    .coerceAtLeast(0)
                // The indicator receives the same selectedIndex as the tabs, so the highlight and
                // the text color agree.
                ScrollableTabRow(
                    selectedTabIndex = selectedIndex,
                    modifier = Modifier.fillMaxWidth(),
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    edgePadding = 0.dp,
                    indicator = { TabIndicatorContent(selectedIndex, it) },
                    divider = {}
                ) {
                    // A tab click only passes item.value to the view model. The highlighted tab is
                    // recomputed from the model's selected value on the next recomposition rather
                    // than stored here.
                    classifies.forEachIndexed { index, item ->
                        Tab(
                            selected = index == selectedIndex,
                            onClick = { viewModel.selectedLecturerClassify(item.value) }
                        ) {
                            Text(
                                text = item.title,
                                modifier = Modifier.padding(vertical = 10.dp),
                                color = if (index == selectedIndex) MaterialTheme.colorScheme.primary
                                else MaterialTheme.colorScheme.onSurfaceVariant
                            )
                        }
                    }
                }
            }
            // The field receives viewModel.searchStr. Every edit goes to searchChange, and the
            // keyboard search action calls refresh with the current text.
            SearchTextField(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                viewModel.searchStr,
                stringResource(R.string.search_tips),
                backgroundColor = MaterialTheme.colorScheme.primaryContainer,
                onValueChange = { searchChange(it) },
                onSearch = { refresh(it) }
            )
            // Each row wraps the remembered itemClick in LecturerListItemClick together with its
            // item, and passes that object's invoke as the no-argument onClick that LecturerItem
            // expects.
            PagedList(
                modifier = Modifier.padding(horizontal = 16.dp),
                viewModel = viewModel
            ) { _, item, _ ->
                LecturerItem(item, onClick = LecturerListItemClick({ itemClick(it) }, item)::invoke)
            }
        }
    }
}

/**
 * 讲师条目：头像、姓名与级别、所属机构和课程数
 */
@Composable
fun LecturerItem(lecturer: LecturerInfo, onClick: () -> Unit) {
    // clickable sits after background and before padding, so the whole rounded card, including its
    // 12dp inset, is tappable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LoadingImage(
            lecturer.faceUrl,
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the avatar and spacer, which
        // keeps the single-line texts inside the card.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Name and level share one line, and each is limited to a single line.
                Text(
                    text = lecturer.name,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = lecturer.teachLevel,
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 11.sp,
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            // A null manageComName leaves an empty line.
            Text(
                text = lecturer.manageComName ?: "",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(4.dp))
            // courseNum fills the placeholder in the course-count string resource.
            Text(
                text = stringResource(R.string.home_more_tools_lecturer_course_num, lecturer.courseNum),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                fontSize = 11.sp
            )
        }
    }
}
