/*
 * Builds the body of a lazy list for the class culture screen by choosing between two item
 * layouts. ClassCultureList packs its arguments into a ClassCultureLazyContent and returns it as a
 * LazyListScope receiver lambda, renaming rank to sortedStudents and peopleRank to
 * hourSortedStudents on the way. When the list builder invokes that lambda, one item is added. The
 * MutableState holders (selected tab, rank status, expansion flag and selected option) are passed
 * on by reference, so the child composables read and write the same state the caller holds.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.sylarix.trainapp.service.AllStudentInfo
import com.sylarix.trainapp.service.UserGroupInfo

/**
 * Holds the captured inputs. Because it implements Function1<LazyListScope, Unit>, an instance can
 * be returned wherever a LazyListScope.() -> Unit is expected.
 */
private class ClassCultureLazyContent(
    private val allGroup: List<UserGroupInfo>,
    private val sortedStudents: List<AllStudentInfo>,
    private val selectedTab: MutableState<Int>,
    private val rankStatus: MutableState<List<AllStudentInfo>>,
    private val userGroup: UserGroupInfo?,
    private val navController: NavHostController,
    private val allStudent: List<AllStudentInfo>,
    private val expanded: MutableState<Boolean>,
    private val selectedOption: MutableState<String>,
    private val hourSortedStudents: List<AllStudentInfo>
) : Function1<LazyListScope, Unit> {
    /**
     * Each invocation adds exactly one item to the scope, whichever branch runs.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        // The branch is decided from allGroup on every invocation. An empty list, such as a class
        // with no groups, falls through to the else branch.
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
            lazyColumn.item {
                // Receives six of the ten inputs. selectedTab, allGroup, userGroup and
                // navController are not passed here.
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

/**
 * Content of the class culture list: the groups view when the class has groups, otherwise the
 * students ranking alone.
 */
internal fun ClassCultureList(
    allGroup: List<UserGroupInfo>,
    rank: List<AllStudentInfo>,
    selectedTab: MutableState<Int>,
    rankStatus: MutableState<List<AllStudentInfo>>,
    userGroup: UserGroupInfo?,
    navController: NavHostController,
    allStudent: List<AllStudentInfo>,
    expanded: MutableState<Boolean>,
    selectedOption: MutableState<String>,
    peopleRank: List<AllStudentInfo>
): LazyListScope.() -> Unit = ClassCultureLazyContent(
    allGroup = allGroup,
    sortedStudents = rank,
    selectedTab = selectedTab,
    rankStatus = rankStatus,
    userGroup = userGroup,
    navController = navController,
    allStudent = allStudent,
    expanded = expanded,
    selectedOption = selectedOption,
    hourSortedStudents = peopleRank
)
