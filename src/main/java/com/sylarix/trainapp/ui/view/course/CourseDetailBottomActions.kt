/*
 * Fills the bottom bar of a course detail screen. For online courses it lays out a favourite icon,
 * an evaluate icon with the evaluation count, and a rounded button pushed to the end. For offline
 * courses it lays out only the rounded evaluation button. The click handlers come from
 * InteractClick, ScrollToSecondPage, JoinOrEvaluateClick and EvaluateClick, and most parameters
 * exist only to be passed through to them. The composables here only choose icons, labels and
 * layout.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.service.CourseDetail
import com.sylarix.trainapp.service.DetailCollected
import com.sylarix.trainapp.service.OwnEvaluate
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.model.CourseEvaluateViewModel
import com.sylarix.trainapp.ui.view.components.DialogState
import kotlinx.coroutines.CoroutineScope

/**
 * 线上课程底部操作栏：收藏、查看评价、加入课程/去评价
 */
@Composable
internal fun RowScope.CourseDetailBottomActions(
    courseDetailInfo: CourseDetail,
    ownEvaluateInfo: MutableState<PubRespInfoModel<List<OwnEvaluate>>?>,
    sourceFrom: String,
    courseDetailViewModel: CourseDetailViewModel,
    sourceCode: String,
    courseCode: String,
    evaluateVisibleState: MutableTransitionState<Boolean>,
    state: MutableState<DialogState<CourseDetail>>,
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    courseEvaluateViewModel: CourseEvaluateViewModel,
    collectionState: DetailCollected?
) {
    // Leading 8dp gap. Both functions extend RowScope and must run inside a Row because of the
    // weight spacers below.
    Spacer(Modifier.width(8.dp))
    // 收藏：status "1" 表示已收藏
    IconButton(onClick = InteractClick(courseDetailViewModel)) {
        // A null collectionState, or any status other than "1", shows the outline icon.
        Icon(
            if (collectionState?.status == "1") Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
            contentDescription = stringResource(R.string.my_collections),
            tint = MaterialTheme.colorScheme.primary
        )
    }
    // 评价：跳到评价页签
    IconButton(onClick = ScrollToSecondPage(coroutineScope, pagerState)) {
        Icon(
            Icons.Outlined.Edit,
            contentDescription = stringResource(R.string.course_evaluate),
            tint = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
    // The count comes straight from courseEvaluateViewModel.getTotal() with no formatting, so it
    // shows whatever that view model holds at this composition.
    Text(
        text = courseEvaluateViewModel.getTotal().toString(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 12.sp
    )
    // The weight-1 spacer takes all free width and pushes the button to the end of the row.
    Spacer(Modifier.weight(1f))
    // The button has no enabled flag, so it always accepts taps. JoinOrEvaluateClick receives the
    // same courseDetailInfo and ownEvaluateInfo that CourseActionLabel reads, so the action and
    // the label come from the same inputs.
    Button(
        onClick = JoinOrEvaluateClick(
            courseDetailInfo,
            sourceFrom,
            courseDetailViewModel,
            sourceCode,
            courseCode,
            ownEvaluateInfo,
            evaluateVisibleState,
            state
        ),
        modifier = Modifier
            .padding(end = 16.dp)
            .height(40.dp),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        )
    ) {
        CourseActionLabel(courseDetailInfo, ownEvaluateInfo)
    }
}

/**
 * 线下课程底部操作栏：满意度评价，只在评价时间内且未评价时可点
 */
@Composable
internal fun RowScope.SatisfactionBottomActions(
    validata: Boolean,
    beginSeeData: Boolean,
    evaluateVisibleState: MutableTransitionState<Boolean>,
    courseDetailViewModel: CourseDetailViewModel,
    sourceCode: String,
    satisfactionEvaluate: String?,
    courseCode: String
) {
    Spacer(Modifier.weight(1f))
    // This button is never disabled here either. validata, beginSeeData and satisfactionEvaluate
    // only reach EvaluateClick, while the label depends on validata alone.
    Button(
        onClick = EvaluateClick(
            validata,
            beginSeeData,
            evaluateVisibleState,
            courseDetailViewModel,
            sourceCode,
            satisfactionEvaluate,
            courseCode
        ),
        modifier = Modifier
            .padding(end = 16.dp)
            .height(40.dp),
        shape = RoundedCornerShape(20.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        )
    ) {
        EvaluateLabel(validata)
    }
}
