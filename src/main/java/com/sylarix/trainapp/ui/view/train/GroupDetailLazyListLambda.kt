/*
 * Packages the group detail ranking inputs as a LazyListScope callback, so a lazy column receives
 * one object rather than a capturing lambda.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.service.AllStudentInfo
import com.sylarix.trainapp.service.UserGroupInfo

internal class GroupDetailLazyListLambda(
    private val sortedStudents: List<AllStudentInfo>,
    private val rankStatusState: MutableState<List<AllStudentInfo>>,
    private val groupItem: List<UserGroupInfo>,
    private val groupStudent: List<AllStudentInfo>,
    private val expandedState: MutableState<Boolean>,
    private val selectedDetaildOptionState: MutableState<String>,
    private val hourSortedStudents: List<AllStudentInfo>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Adds exactly one item, whose content groupDetailItemContent builds from all seven
        // constructor values passed through unchanged.
        lazyColumn.item(content = groupDetailItemContent(sortedStudents, rankStatusState, groupItem, groupStudent, expandedState, selectedDetaildOptionState, hourSortedStudents))
    }
}
