/*
 * Shows the learner's courses in two tabs, in progress and finished, above a refreshable paged
 * list. MyViewModel holds both the selected learn type and the paged data, and both the tab row
 * content and the list receive that same view model. This screen only turns the learn type into an
 * index to place the tab indicator. Each row is a MyCourseItem, and a tap on it is passed to the
 * handler built by MyCourseNavigate. The back arrow pops the navigation stack.
 */
package com.sylarix.trainapp.ui.view.my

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.ui.model.MyViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.ProgressBarWithPercentage
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

/**
 * 我的课程：学习中 / 已学完两栏，分页的学习记录，点课程进入课程详情。
 */
@Composable
fun MyCourse(navController: NavHostController) {
    // The same instance backs the tabs, the indicator index and the list.
    val myViewModel: MyViewModel = hiltViewModel()
    // learnType "0" is the in-progress list and "1" the finished one, the same as the tab index.
    val selectedIndex = myViewModel.selectedLearnType.value.toIntOrNull() ?: 0
    // Built from the nav controller; each item click passes its CourseInfo to it.
    val navigate = MyCourseNavigate(navController)

    Scaffold(topBar = {
        TopBarCenter(
            title = {
                Text(
                    text = stringResource(R.string.my_course_title),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 18.sp
                )
            },
            navigationIcon = {
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowLeft,
                    contentDescription = "Back",
                    modifier = Modifier.clickable { navController.popBackStack() }
                )
            }
        )
    }) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(MaterialTheme.colorScheme.background)
        ) {
            // The indicator indexes tabPositions directly, so selectedIndex must stay below the
            // number of tabs. A learn type that isn't numeric has already fallen back to 0.
            TabRow(
                selectedTabIndex = selectedIndex,
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                indicator = { tabPositions ->
                    TrainIndicator(Modifier.tabIndicatorOffsetWithWidth(tabPositions[selectedIndex]))
                },
                divider = {}
            ) {
                MyCourseTabs(selectedIndex, myViewModel)
            }
            // Rows come from the view model the tabs also use. The content lambda ignores its
            // first and third arguments and uses only the course.
            PagedList(
                viewModel = myViewModel,
                hPadding = 16.dp,
                refreshable = true,
                content = { _, course, _ ->
                    MyCourseItem(course) { navigate(course) }
                }
            )
        }
    }
}

/**
 * One course of the learn log: cover, name, teacher and learning progress.
 */
@Composable
private fun MyCourseItem(info: CourseInfo, onClick: () -> Unit) {
    // Background and clip share the 8 dp shape and come before clickable, so the press ripple
    // stays inside the rounded corners. Padding after clickable keeps the whole card tappable.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The cover is cropped to fill a fixed 110 by 70 dp box, so every row has the same height.
        AsyncImage(
            model = info.courseIcon,
            contentDescription = info.courseName,
            modifier = Modifier
                .size(width = 110.dp, height = 70.dp)
                .clip(RoundedCornerShape(6.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Fixed at the cover's 70 dp height, so the weighted Spacer pushes the progress bar down
        // to the cover's bottom edge.
        Column(modifier = Modifier.height(70.dp)) {
            Text(
                text = info.courseName,
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
            // The teacher line is drawn only when a name is present.
            if (!info.teacherName.isNullOrEmpty()) {
                Text(
                    text = info.teacherName,
                    fontSize = 12.sp,
                    maxLines = 1,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            // The Spacer takes whatever height the name and teacher leave. Progress divides a
            // Float by the Long total, so 3 learned of 12 gives 0.25 rather than an integer 0.
            Spacer(modifier = Modifier.weight(1f))
            // A zero total maps to 0 progress, as on the My page's course cards.
            ProgressBarWithPercentage(if (info.totalCount == 0L) 0f else info.learnedCount.toFloat() / info.totalCount)
        }
    }
}
