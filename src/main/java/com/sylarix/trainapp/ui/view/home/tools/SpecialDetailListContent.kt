/*
 * Builds the scrollable body of the detail screen. One lazy item renders SpecialDetailItems, which
 * lays out a cover, a header panel and then one SpecialDetailTaskItem row per task.
 * specialTaskClick picks each row's handler from the four click classes by objectType and
 * learnOrder, so the join and sequence rules live in those classes rather than here. The collect
 * icon sends CollectClick and takes its tint from detailCollected.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.formatDateDuration2
import com.sylarix.trainapp.service.DetailCollected
import com.sylarix.trainapp.service.SpecialDetail
import com.sylarix.trainapp.service.SpecialDetailTask
import com.sylarix.trainapp.ui.model.DetailCollectedViewModel
import com.sylarix.trainapp.ui.view.components.LoadingImage

/**
 * Puts the whole detail, header and task list, into a single lazy item, so all tasks are composed
 * together rather than as separate lazy items. A null task list becomes an empty one, which leaves
 * only the header.
 */
fun LazyListScope.SpecializedCoursesDetailLazyContent(
    specialDetail: SpecialDetail?,
    specialDetailTasks: List<SpecialDetailTask>?,
    detailCollected: DetailCollected?,
    detailCollectedViewModel: DetailCollectedViewModel,
    courseSetCode: String,
    programKeysList: List<String>,
    navController: NavHostController
) {
    item {
        SpecialDetailItems(
            specialDetail = specialDetail,
            specialDetailTasks = specialDetailTasks ?: emptyList(),
            detailCollected = detailCollected,
            detailCollectedViewModel = detailCollectedViewModel,
            courseSetCode = courseSetCode,
            programKeysList = programKeysList,
            navController = navController
        )
    }
}

/**
 * 专题详情：封面、标题与收藏、有效期、关键字、简介，其下为课程与考试任务；
 * learnOrder 为 "Y" 时任务须按顺序学习
 */
@Composable
fun SpecialDetailItems(
    specialDetail: SpecialDetail?,
    specialDetailTasks: List<SpecialDetailTask>,
    detailCollected: DetailCollected?,
    detailCollectedViewModel: DetailCollectedViewModel,
    courseSetCode: String,
    programKeysList: List<String>,
    navController: NavHostController
) {
    // The outer Column stacks the cover, the header panel and the task rows, with 10.dp gaps
    // before and after each row.
    Column(modifier = Modifier.fillMaxWidth()) {
        // The cover is cropped to fill a full-width 16:9 box. For example, on a 360.dp wide screen
        // it is 202.5.dp tall.
        LoadingImage(
            specialDetail?.src,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.primaryContainer)
                .padding(16.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The title takes weight 1f, so it fills the row to the left of the fixed 22.dp
                // collect icon; a null detail shows an empty title.
                Text(
                    text = specialDetail?.title ?: "",
                    modifier = Modifier.weight(1f),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )
                // Status "1" means this course set is already in the user's collection.
                Icon(
                    painter = painterResource(R.drawable.collect),
                    contentDescription = "collect",
                    modifier = Modifier
                        .size(22.dp)
                        .clickable(onClick = CollectClick(detailCollectedViewModel, courseSetCode)),
                    tint = if (detailCollected?.status == "1") MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // formatDateDuration2 receives the raw startTime and endTime, which are both null
            // while specialDetail is null.
            Text(
                text = formatDateDuration2(specialDetail?.startTime, specialDetail?.endTime),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                fontSize = 12.sp
            )
            // The keyword row and its spacer appear only if at least one key is non-empty, and
            // empty keys are filtered out again below so they never render as blank chips. For
            // example, ["", "A"] shows only "A", and ["", ""] shows no row at all.
            if (programKeysList.any { it.isNotEmpty() }) {
                Spacer(modifier = Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    programKeysList.filter { it.isNotEmpty() }.forEach { key ->
                        Text(
                            text = key,
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(4.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 10.sp
                        )
                    }
                }
            }
            // The introduction and its spacer are both skipped when the text is null or empty, so
            // no extra gap is left.
            if (!specialDetail?.courseSetIntroduce.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = specialDetail?.courseSetIntroduce ?: "",
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    fontSize = 13.sp
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Each handler is built from the task's index in this same list, which lets the sequence
        // handlers look at the task just before it. Every row is followed by a 10.dp spacer.
        specialDetailTasks.forEachIndexed { index, taskItem ->
            SpecialDetailTaskItem(
                taskItem = taskItem,
                onClick = specialTaskClick(specialDetail, index, navController, taskItem, specialDetailTasks)
            )
            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * 任务点击：课程进课程详情，考试进考试弹窗；按顺序学习时用对应的 Sequence 点击
 */
private fun specialTaskClick(
    specialDetail: SpecialDetail?,
    index: Int,
    navController: NavHostController,
    taskItem: SpecialDetailTask,
    specialDetailTasks: List<SpecialDetailTask>
): () -> Unit {
    // Any learnOrder other than "Y", including a null detail, selects the handlers that do not
    // enforce order.
    val inOrder = specialDetail?.learnOrder == "Y"
    // The task carries no paper code; a single space keeps the route segment non-empty.
    val testPaperCode = " "
    // Tasks are split on objectType alone. "exam" with "Y" gives ExamDialogSequenceClick, and
    // "exam" otherwise gives ExamDialogClick. Any other type with "Y" gives
    // CourseDetailSequenceClick, and otherwise CourseDetailClick.
    return if (taskItem.objectType == "exam") {
        if (inOrder) ExamDialogSequenceClick(specialDetail, index, navController, taskItem, testPaperCode, specialDetailTasks)
        else ExamDialogClick(specialDetail, navController, taskItem, testPaperCode)
    } else {
        if (inOrder) CourseDetailSequenceClick(specialDetail, index, navController, taskItem, specialDetailTasks)
        else CourseDetailClick(specialDetail, navController, taskItem)
    }
}

/**
 * Draws one task card. Because clickable comes after the side padding and background, the touch
 * area is the rounded card inside the 16.dp margins. Exam tasks get no thumbnail and show
 * examName; other tasks show a 60.dp tall 16:9 cover and courseName.
 */
@Composable
private fun SpecialDetailTaskItem(taskItem: SpecialDetailTask, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (taskItem.objectType != "exam") {
            // courseCover is preferred, and courseIcon is used only when the cover is null, not
            // when it is an empty string.
            LoadingImage(
                taskItem.courseCover ?: taskItem.courseIcon,
                modifier = Modifier
                    .height(60.dp)
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.width(11.dp))
        }
        Column(modifier = Modifier.weight(1f)) {
            // The name is capped at two lines with an ellipsis, and a null name shows as empty
            // text.
            Text(
                text = (if (taskItem.objectType == "exam") taskItem.examName else taskItem.courseName) ?: "",
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(6.dp))
            // publishUnit is kept to a single line, and a null value shows as empty text.
            Text(
                text = taskItem.publishUnit ?: "",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
                maxLines = 1
            )
        }
    }
}
