/*
 * Renders the user's evaluations as titled groups in a fixed order: train classes, online courses,
 * offline courses, cases, topics and notices. Course-type lists go through CourseEvaluationGroup
 * and case and notice lists through NoticeEvaluationGroup. Both drop null entries, return before
 * drawing a title when nothing is left, and draw one EvaluationCard per entry. Topics are handled
 * inline because their type carries neither score nor remark. Every card ends with its date,
 * formatted by the pattern held in the date_format1 string resource.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.convertDateFormat
import com.sylarix.trainapp.service.CourseAndTrainEvaluation
import com.sylarix.trainapp.service.NoticeAndCaseEvaluation
import com.sylarix.trainapp.service.TopicEvaluation
import com.sylarix.trainapp.ui.view.components.StarRatingScreen

/**
 * 我的评价：按班级、线上课程、线下课程、案例、话题、资讯分组显示。
 * Null lists and null entries are skipped; a group with nothing left is not shown.
 */
@Composable
fun MyCommentEvaluations(
    trainEvaluation: List<CourseAndTrainEvaluation?>?,
    onlineCourseEvaluation: List<CourseAndTrainEvaluation?>?,
    offlineCourseEvaluation: List<CourseAndTrainEvaluation?>?,
    caseEvaluation: List<NoticeAndCaseEvaluation?>?,
    topicEvaluation: List<TopicEvaluation?>?,
    noticeEvaluation: List<NoticeAndCaseEvaluation?>?,
) {
    // The horizontal padding is set once here, so groups and cards fill the width inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        CourseEvaluationGroup(stringResource(R.string.train_list_title_train_class), trainEvaluation)
        CourseEvaluationGroup(stringResource(R.string.my_comment_online_course), onlineCourseEvaluation)
        CourseEvaluationGroup(stringResource(R.string.my_comment_offline_course), offlineCourseEvaluation)
        NoticeEvaluationGroup(stringResource(R.string.find_title_case), caseEvaluation)
        // Topics pass null for both score and remark, so their cards show only the discussion
        // content and the date.
        val topics = topicEvaluation.orEmpty().filterNotNull()
        if (topics.isNotEmpty()) {
            EvaluationGroupTitle(stringResource(R.string.my_comment_topic))
            topics.forEach {
                EvaluationCard(
                    name = it.discussionContent.orEmpty(),
                    score = null,
                    remark = null,
                    createdDate = it.createdDate
                )
            }
        }
        NoticeEvaluationGroup(stringResource(R.string.find_title_information), noticeEvaluation)
        // Trailing space below the last group drawn.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * Only course groups fill the item line. The name prefers objectName, then sourceName, then an
 * empty string.
 */
@Composable
private fun CourseEvaluationGroup(title: String, evaluations: List<CourseAndTrainEvaluation?>?) {
    val items = evaluations.orEmpty().filterNotNull()
    // Returning before the title stops an empty group from leaving a heading with no cards under
    // it.
    if (items.isEmpty()) return
    EvaluationGroupTitle(title)
    items.forEach {
        EvaluationCard(
            name = it.objectName ?: it.sourceName.orEmpty(),
            item = it.itemName,
            score = it.score,
            remark = it.remark,
            createdDate = it.createdDate
        )
    }
}

/**
 * Case and notice cards take their name from sourceName alone and have no item line.
 */
@Composable
private fun NoticeEvaluationGroup(title: String, evaluations: List<NoticeAndCaseEvaluation?>?) {
    val items = evaluations.orEmpty().filterNotNull()
    if (items.isEmpty()) return
    EvaluationGroupTitle(title)
    items.forEach {
        EvaluationCard(
            name = it.sourceName.orEmpty(),
            score = it.score,
            remark = it.remark,
            createdDate = it.createdDate
        )
    }
}

/**
 * Top padding separates each group from the previous group's last card.
 */
@Composable
private fun EvaluationGroupTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        style = MaterialTheme.typography.titleMedium
    )
}

/**
 * One evaluation: what was rated, the stars given (when there is a score), the remark and the date.
 */
@Composable
private fun EvaluationCard(
    name: String,
    item: String? = null,
    score: Float?,
    remark: String?,
    createdDate: String?,
) {
    // The first padding comes before background, so the 10 dp gap lies outside the card's fill.
    // The last padding insets the content inside that fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(8.dp))
            .padding(12.dp)
    ) {
        Text(
            text = name,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
        // The item line is drawn only when the text is non-empty.
        if (!item.isNullOrEmpty()) {
            Text(
                text = item,
                modifier = Modifier.padding(top = 4.dp),
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        // A null score hides the stars entirely, while a score of zero still draws
        // StarRatingScreen.
        if (score != null) {
            StarRatingScreen(value = score, modifier = Modifier.padding(top = 6.dp))
        }
        // An empty remark is skipped the same way as a null one.
        if (!remark.isNullOrEmpty()) {
            Text(
                text = remark,
                modifier = Modifier.padding(top = 6.dp),
                fontSize = 13.sp,
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
        // The date is right-aligned in a full-width row at the bottom of the card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = convertDateFormat(createdDate, stringResource(R.string.date_format1)),
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.onTertiaryContainer
            )
        }
    }
}
