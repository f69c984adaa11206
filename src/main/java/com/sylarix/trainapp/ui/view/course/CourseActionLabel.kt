/*
 * Picks the text for the course's main action and draws it at 14sp. While isFinish is "0" it shows
 * the join string; otherwise it picks an evaluation string from the shared ownEvaluateInfo state.
 * The branches mirror those in JoinOrEvaluateClick, which acts on the same two values.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.service.CourseDetail
import com.sylarix.trainapp.service.OwnEvaluate

@Composable
internal fun RowScope.CourseActionLabel(
    courseDetail: CourseDetail,
    ownEvaluateInfo: MutableState<PubRespInfoModel<List<OwnEvaluate>>?>
) {
    // isFinish 为 "0" 时显示：加入课程
    val title = if (courseDetail.isFinish == "0") {
        stringResource(id = R.string.course_joinCourse)
    } else {
        run {
            // 有评价权限时显示 【去评价】，没有权限时显示 【已评价】
            if (ownEvaluateInfo.value?.flg == "success") {
                stringResource(R.string.course_make_evaluation)
            } else {
                // A null state value fails the "success" check and lands here too. Reading .value
                // inside the composable makes the label recompose when that state changes.
                stringResource(R.string.course_already_evaluated)
            }
        }
    }

    Text(
        text = title,
        fontSize = 14.sp
    )
}
