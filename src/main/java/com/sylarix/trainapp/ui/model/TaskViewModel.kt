/*
 * Loads the user's task schedule into Compose state and tracks which task categories are expanded.
 * fetchData runs the service call on the IO dispatcher and stores an empty list when the call
 * returns null. updateState flips one of six fixed expansion flags.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.service.TaskItem
import com.sylarix.trainapp.service.TaskService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class TaskViewModel @Inject constructor(
    private val taskService : TaskService) : ViewModel() {
    var taskData = mutableStateOf(emptyList<TaskItem>())

    var isExpand = mapOf(
        "course" to mutableStateOf(false),
        "homeWork" to mutableStateOf(false),
        "survey" to mutableStateOf(false),
        "courseProgram" to mutableStateOf(false),
        "live" to mutableStateOf(false),
        "exam" to mutableStateOf(false)
    )

    fun fetchData(){
        viewModelScope.launch(Dispatchers.IO){
            taskData.value = taskService.fetchSchedules() ?: emptyList()
        }
    }

    fun updateState(type:String){
        // Any type other than the six keys makes the !! throw a NullPointerException. For example,
        // "exam" goes from false to true, and from true back to false.
        isExpand[type]!!.value = !isExpand[type]!!.value
    }
}
