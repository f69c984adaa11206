/*
 * Wraps six nullable evaluation lists as a LazyListScope builder function; invoking it adds one
 * lazy item that passes all six lists, unfiltered, to MyCommentEvaluations.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.lazy.LazyListScope
import com.sylarix.trainapp.service.CourseAndTrainEvaluation
import com.sylarix.trainapp.service.NoticeAndCaseEvaluation
import com.sylarix.trainapp.service.TopicEvaluation

/** Adds a single list item showing all evaluation groups. */
internal class MyCommentListContent(
    private val trainEvaluation: List<CourseAndTrainEvaluation?>?,
    private val onlineCourseEvaluation: List<CourseAndTrainEvaluation?>?,
    private val offlineCourseEvaluation: List<CourseAndTrainEvaluation?>?,
    private val caseEvaluation: List<NoticeAndCaseEvaluation?>?,
    private val topicEvaluation: List<TopicEvaluation?>?,
    private val noticeEvaluation: List<NoticeAndCaseEvaluation?>?
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // A single item composes all groups as one lazy-list row, not one row per evaluation.
        scope.item {
            // Arguments are positional, so this order must match the callee's parameters.
            MyCommentEvaluations(
                trainEvaluation,
                onlineCourseEvaluation,
                offlineCourseEvaluation,
                caseEvaluation,
                topicEvaluation,
                noticeEvaluation
            )
        }
    }
}
