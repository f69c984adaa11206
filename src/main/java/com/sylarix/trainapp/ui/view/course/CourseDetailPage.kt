/*
 * Lists the course detail tabs in display order, each pairing a title with the composable that
 * renders it.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.runtime.Composable

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.view.course.online.Dir as CourseDirectory
import com.sylarix.trainapp.ui.view.course.online.Evaluate as CourseComment
import com.sylarix.trainapp.ui.view.course.online.Intro as CourseIntro
import com.sylarix.trainapp.ui.view.course.online.Recommend as CourseRecommend

/**
 * Titles are read through App.context when the enum is first initialized, so App.context must be
 * set before any entry is touched. A title stays at the string it got then, even if the resources
 * change later.
 */
enum class CourseDetailPage(val title: String, val page: @Composable () -> Unit) {
    Intro(App.context.getString(R.string.course_intro),{ CourseIntro() }),
    Dir(App.context.getString(R.string.course_directory),{ CourseDirectory() }),
    Comment(App.context.getString(R.string.course_evaluate),{ CourseComment() }),
    Recommend(App.context.getString(R.string.course_recommend),{ CourseRecommend() });
}
