/*
 * Renders one exam-centre card from an ExamItem, plus a state label and a publishing unit that the
 * caller works out. The whole card is clickable and hands the item to onClick. The second line
 * shows a practice or exam label depending on selectedTabIndex, and the remaining rows use the
 * shared ExamResultField layout. The publish-unit row is dropped when its text is empty.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.sylarix.trainapp.common.formatDateDuration1
import com.sylarix.trainapp.service.ExamItem

/**
 * 考试中心列表项：名称、状态、考试时间、时长与发布单位；点击交给 onClick
 */
@Composable
fun ExamItems(
    exam: ExamItem,
    selectedTabIndex: Int,
    onClick: (ExamItem?) -> Unit,
    stateName: String,
    publishUnit: String,
) {
    // Modifier order matters here. The top padding comes before the background, so the gap sits
    // outside the card. clickable follows the background, so the ripple fills the card. The inner
    // padding comes last, so taps on the padding still count.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp)
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(5.dp))
            .clickable { onClick(exam) }
            .padding(horizontal = 13.dp, vertical = 12.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the name take the width left after the state label, so a long name
            // is cut to two lines with an ellipsis and the state stays visible.
            Text(
                text = exam.examName,
                modifier = Modifier.weight(1f),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                text = stateName,
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 12.sp,
                color = MaterialTheme.colorScheme.primary
            )
        }
        // 练习页签显示练习标记，考试页签显示考试标记
        Text(
            text = stringResource(if (selectedTabIndex == 1) R.string.exam_practice else R.string.exam_test),
            modifier = Modifier.padding(top = 6.dp),
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        // The begin and end times are both passed to formatDateDuration1, which builds the single
        // time-range string.
        ExamResultField(
            title = stringResource(R.string.exam_examTime),
            value = formatDateDuration1(exam.examBeginTime, exam.examEndTime)
        )
        // The duration is shown as its raw toString, with no unit added here; a value of 90 shows
        // as 90.
        ExamResultField(
            title = stringResource(R.string.exam_examDuration),
            value = exam.examDuration.toString()
        )
        // An empty publishUnit hides the row entirely instead of showing a blank value.
        if (publishUnit.isNotEmpty()) {
            ExamResultField(
                title = stringResource(R.string.exam_publishUnit),
                value = publishUnit
            )
        }
    }
}
