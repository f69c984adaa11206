/*
 * Fills a lazy list with one entry per scheduled task, wrapping each in a shared TaskItem frame
 * and choosing its inner content by the task's type string. ScheduleListContent holds the state
 * list, navigation controller, expansion map and view model, and is itself a function on
 * LazyListScope; tasksLazyContent builds one and applies it to the receiving scope.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.sylarix.trainapp.service.TaskItem
import com.sylarix.trainapp.ui.model.TaskViewModel

/**
 * The same isExpand map and view model are handed to every entry, so all rows share them.
 */
class ScheduleListContent(
    private val scheduleData: MutableState<List<TaskItem>>,
    private val navController: NavHostController,
    private val isExpand: Map<String, MutableState<Boolean>>,
    private val taskViewModel: TaskViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The list is read from scheduleData.value at each invoke, so a newly assigned list
        // appears the next time the scope is built.
        scope.items(scheduleData.value) { item ->
            // Items of an unknown type are not shown
            when (item.type) {
                "course" -> TaskItem(
                    task = item,
                    navController = navController,
                    isExpand = isExpand,
                    taskViewModel = taskViewModel
                ) {
                    CourseContent(item)
                }
                "exam" -> TaskItem(
                    task = item,
                    navController = navController,
                    isExpand = isExpand,
                    taskViewModel = taskViewModel
                ) {
                    ExamContent(item)
                }
                "courseProgram" -> TaskItem(
                    task = item,
                    navController = navController,
                    isExpand = isExpand,
                    taskViewModel = taskViewModel
                ) {
                    CourseProgramContent(item)
                }
                else -> {}
            }
        }
    }
}

/**
 * The task screen's list: one group card per course / exam / courseProgram entry of data.
 */
fun LazyListScope.tasksLazyContent(
    data: MutableState<List<TaskItem>>,
    navController: NavHostController,
    expand: Map<String, MutableState<Boolean>>,
    model: TaskViewModel
) {
    ScheduleListContent(data, navController, expand, model).invoke(this)
}
