/*
 * Shows a full screen of recommended courses with a back arrow in the top bar and a paged list of
 * course rows beneath it. RecommendCourseList gets a Hilt-provided view model and hands it to
 * PagedList, which calls back once per item with a CourseInfo. Each item is drawn by
 * RecommendCourseItem. Tapping a row navigates to that course's detail route, and tapping the
 * arrow pops the back stack.
 */
package com.sylarix.trainapp.ui.view.home.module

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.ui.model.home.RecommendCourseModuleViewModel
import com.sylarix.trainapp.ui.view.components.LoadingImage
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun RecommendCourseList(
    navController: NavHostController,

    ) {
    val recommendCourseModuleUiState = remember {
        mutableStateOf(false)
    }

// hiltViewModel scopes this instance to the current navigation back stack entry, so the same view
// model and its loaded pages survive recomposition while this screen stays on the stack.
val recommendCourseViewModel:RecommendCourseModuleViewModel = hiltViewModel()

    LaunchedEffect(Unit) {
    }
    Scaffold(
        topBar = {
            TopBarCenter(
                title = {
                    Text(
                        text = stringResource(R.string.recommended_courses),
                        fontWeight = FontWeight.Medium,
                        fontSize = MaterialTheme.typography.titleLarge.fontSize
                    )
                },
                navigationIcon = {
                    Icon(
                        Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            // Returns to whichever destination opened this screen; no result is
                            // passed back.
                            navController.popBackStack()
                        }
                    )
                },
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

         // PagedList gets its data only from the view model and hands each row to this lambda; the
         // first and third arguments are ignored, and the second is read as a CourseInfo.
         PagedList(modifier = Modifier.padding(horizontal = 16.dp), viewModel = recommendCourseViewModel) { _, item: CourseInfo, _ ->
             RecommendCourseItem(
                 course = item,
                 onClick = {
                     navController.navigate("course-detail/${item.courseCode}")
                 }
             )
         }
        }

    }
}

/**
 * 推荐课程列表的一行：封面、课程名、简介和讲师，点击交给 onClick
 */
@Composable
fun RecommendCourseItem(course: CourseInfo, onClick: () -> Unit) {
    // Modifier order matters here: background comes before clickable, so the rounded fill is drawn
    // under the ripple, and clickable comes before padding, so the 12dp inset is part of the tap
    // area too.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A fixed 68dp height with a 16:9 ratio gives a cover about 120.9dp wide. Crop fills that
        // box and cuts off whatever overflows, so covers of any shape keep the same size.
        LoadingImage(
            course.courseIcon,
            modifier = Modifier
                .height(68.dp)
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.width(11.dp))
        // weight(1f) lets the text column take all width left after the cover and the spacer,
        // which is what lets the ellipsis rules below trigger.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = course.courseName,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A null introduction becomes an empty string, so the spacing still matches rows that
            // have one.
            Text(
                text = course.courseIntroduce ?: "",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A null teacher name likewise renders as empty text; no overflow is set, so a long
            // name is clipped at one line instead of ending in an ellipsis.
            Text(
                text = course.teacherName ?: "",
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                fontSize = 11.sp,
                maxLines = 1
            )
        }
    }
}
