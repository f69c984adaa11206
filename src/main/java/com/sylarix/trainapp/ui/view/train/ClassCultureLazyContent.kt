package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.sylarix.trainapp.service.AllStudentInfo
import com.sylarix.trainapp.service.UserGroupInfo

/**
 * Holds the screen's state so the lazy list builder can be passed as a plain function value.
 */
private class ClassCultureLazyContent(
    private val allGroup: List<UserGroupInfo>,
    private val sortedStudents: MutableList<AllStudentInfo>,
    private val selectedTab: MutableState<Int>,
    private val rankStatus: MutableState<MutableList<AllStudentInfo>>,
    private val userGroup: UserGroupInfo,
    private val navController: NavHostController,
    private val allStudent: MutableList<AllStudentInfo>,
    private val expanded: MutableState<Boolean>,
    private val selectedOption: MutableState<String>,
    private val hourSortedStudents: MutableList<AllStudentInfo>
) : Function1<LazyListScope, Unit> {
    /**
     * Adds exactly one item to the list, chosen by whether any groups exist; the same state
     * objects go to either branch so rank, sort option and dropdown state carry over.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        if (allGroup.isNotEmpty()) {
            lazyColumn.item {
                ClassCultureGroupContent(
                        sortedStudents = sortedStudents,
                        selectedTab = selectedTab,
                        allGroup = allGroup,
                        rankStatus = rankStatus,
                        userGroup = userGroup,
                        navController = navController,
                        allStudent = allStudent,
                        expanded = expanded,
                        selectedOption = selectedOption,
                        hourSortedStudents = hourSortedStudents
                    )
            }
        } else {
            // With no groups, no tab selection, group or navigation applies, so only the student
            // list and its sort state are passed.
            lazyColumn.item {
                ClassCultureEmptyContent(
                        sortedStudents = sortedStudents,
                        rankStatus = rankStatus,
                        allStudent = allStudent,
                        expanded = expanded,
                        selectedOption = selectedOption,
                        hourSortedStudents = hourSortedStudents
                    )
            }
        }
    }
}
