/*
 * Renders a task group's options by choosing a task composable from the group's type string.
 * Course, exam and courseProgram (ClassTask) options also get the navigation controller, while
 * survey, homework and live options get only the option itself. Items appear in list order, and an
 * empty list renders nothing.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.Options

// Shows each option with the task composable that matches the given type
@Composable
internal fun OptionItem(items: List<Options>,type:String,navController: NavHostController){
    // The type check runs per item, so every option in the list renders with the same task
    // composable; an unmatched type shows nothing for any item.
    items.forEach{item->
        when(type){
            "course" ->{
                CourseTask(navController, item)
            }
            "survey" ->{
                SurveyTask(item)
            }
            "homework" ->{
                HomeworkTask(item)
            }
            "exam" ->{
                ExamTask(navController, item)
            }
            "live" ->{
                LiveTask(item)
            }
            "courseProgram" ->{ //教学一体化
                ClassTask(navController,item)
            }
        }

    }

}
