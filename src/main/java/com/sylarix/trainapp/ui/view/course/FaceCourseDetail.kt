/*
 * Shows the detail page of an offline course as a scrolling column of three items. First a 16:9
 * cover image, then a header with the course name and, when present, the teacher's avatar and
 * name, and last the shared course introduction. All data comes from the CourseDetailViewModel
 * obtained through Hilt. This screen only reads courseDetailInfo and teacherInfo and starts no
 * loading itself.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.view.course.online.IntroCourseItem

/**
 * 线下（面授）课程详情：课程图、课程名、讲师与课程简介
 */
@Composable
fun FaceCourseDetail(paddingValues: PaddingValues) {
    // hiltViewModel returns the instance tied to the current ViewModelStoreOwner, such as the
    // navigation entry. Other screens in that entry that ask for CourseDetailViewModel get the
    // same instance.
    val courseDetailViewModel = hiltViewModel<CourseDetailViewModel>()
    // courseDetailInfo and teacherInfo are used without null checks; only teacherInfo.name is
    // tested below.
    val courseDetailInfo = courseDetailViewModel.courseDetailInfo
    val teacherInfo = courseDetailViewModel.teacherInfo

    // padding comes before background, so the screen colour fills only the area inside
    // paddingValues.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .background(MaterialTheme.colorScheme.background)
    ) {
        item {
            // The image is full width at a fixed 16:9 ratio, so a 360dp-wide screen gives a
            // 202.5dp-tall image, and Crop trims the cover to fit.
            AsyncImage(
                model = courseDetailInfo.courseIcon,
                contentDescription = courseDetailInfo.courseName,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f),
                contentScale = ContentScale.Crop
            )
        }
        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = courseDetailInfo.courseName,
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 17.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // 讲师：只有带讲师编码进入时才有数据
                if (!teacherInfo.name.isNullOrEmpty()) {
                    // A null or empty name hides the whole teacher row, avatar included.
                    Row(
                        modifier = Modifier.padding(top = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AsyncImage(
                            model = teacherInfo.faceUrl,
                            contentDescription = teacherInfo.name,
                            modifier = Modifier
                                .size(32.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(Modifier.width(8.dp))
                        // The label joins the localized teacher title and the name with a colon
                        // and a space.
                        Text(
                            text = "${stringResource(R.string.train_detail_teacher)}: ${teacherInfo.name}",
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 13.sp
                        )
                    }
                }
            }
        }
        item {
            // The introduction reuses IntroCourseItem from the online course screens with the same
            // detail object.
            IntroCourseItem(courseDetailInfo = courseDetailInfo)
        }
    }
}
