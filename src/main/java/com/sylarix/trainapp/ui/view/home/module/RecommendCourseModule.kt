/*
 * Renders the home screen's recommended-courses section as a title bar, followed by either a
 * placeholder or a horizontally scrolling row of course cards. RecommendCourseModule gets its view
 * model through Hilt and asks it to load data once. It then reads the resulting state, so the
 * section redraws whenever the list changes. CourseItem draws each card and receives a click
 * callback that navigates to that course's detail route.
 */
package com.sylarix.trainapp.ui.view.home.module

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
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

import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.ui.model.home.RecommendCourseModuleViewModel
import com.sylarix.trainapp.ui.view.components.Empty
import com.sylarix.trainapp.ui.view.components.LoadingImage
import com.sylarix.trainapp.ui.view.home.TitleBar

@Composable
fun RecommendCourseModule(navController: NavHostController) {
    // hiltViewModel ties the instance to the current ViewModelStoreOwner, so the same view model
    // and its loaded data survive recompositions.
    val viewModel: RecommendCourseModuleViewModel = hiltViewModel()

    // The Unit key runs the load only when the composable enters composition, not on each
    // recomposition; leaving and re-entering the composition loads again.
    LaunchedEffect(Unit) {
        viewModel.loadRecommendCourseData()
    }

    // Reading this delegated State here subscribes the composable, so a new list recomposes both
    // the title click handler and the body below.
    val recommendCourseData by viewModel.recommendCourseData

    // The title only links to the full list when there is something to show
    TitleBar(stringResource(R.string.recommended_courses)) {
        if (recommendCourseData.isNotEmpty()) {
            navController.navigate("recommend-course-list")
        }
    }
    // An empty list shows an 84 dp tall placeholder, the same height as a card's cover image.
    if (recommendCourseData.isEmpty()) {
        Row(
            Modifier
                .fillMaxWidth()
                .height(84.dp)
                .padding(horizontal = 16.dp)
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    RoundedCornerShape(15.dp)
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) { Empty() }
    } else {
        // LazyRow composes only the cards currently on screen.
        LazyRow(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            items(recommendCourseData) { item ->
                CourseItem(item) {
                    // Each callback captures its own item, so the route carries that card's
                    // courseCode.
                    navController.navigate("course-detail/${item.courseCode}")
                }
            }
        }
    }
}

/**
 * 首页推荐课程卡片：封面、课程名和讲师，点击交给 onClick
 */
@Composable
fun CourseItem(course: CourseInfo, onClick: () -> Unit) {
    // The end padding comes before the width, background and clickable, so the 10 dp gap between
    // cards is neither coloured nor clickable.
    Column(
        modifier = Modifier
            .padding(end = 10.dp)
            .width(150.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The cover is cropped to fill 150 by 84 dp, and only its top corners are clipped so it
        // matches the card's rounded top.
        LoadingImage(
            course.courseIcon,
            modifier = Modifier
                .size(150.dp, 84.dp)
                .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp)),
            contentScale = ContentScale.Crop
        )
        // The name is limited to one line and ellipsized, which keeps every card the same height.
        Text(
            text = course.courseName,
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // A null teacherName still renders an empty line with its padding, so card height stays
        // the same; long names are clipped rather than ellipsized.
        Text(
            text = course.teacherName ?: "",
            modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
            maxLines = 1
        )
    }
}
