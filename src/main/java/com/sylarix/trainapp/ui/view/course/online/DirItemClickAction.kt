/*
 * Handles a tap on a course directory entry as a zero-argument function. While the course info's
 * isFinish is "0", the tap goes to the view model's joinCourseWithDir, with the global source and
 * course values from CourseDetailConstant plus the entry, its index and its progress. Otherwise an
 * unlocked entry plays at once, and a locked one shows a tip only under ordered learning.
 */
package com.sylarix.trainapp.ui.view.course.online

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.CourseDetailDir
import com.sylarix.trainapp.service.Progress
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.view.course.CourseDetailConstant

/**
 * 课程目录项目点击事件回调
 */
class DirItemClickAction(
    private val courseDetailViewModel: CourseDetailViewModel,
    private val dir: CourseDetailDir,
    private val index: Int,
    private val progress: Progress?
) : () -> Unit {

    override fun invoke() {
        if (courseDetailViewModel.courseDetailInfo.isFinish == "0") {
            courseDetailViewModel.joinCourseWithDir(
                CourseDetailConstant.sourceFrom,
                CourseDetailConstant.sourceCode,
                CourseDetailConstant.courseCode,
                dir, index, progress
            )
        } else {
            // A null progress fails this check, so nothing plays.
            if (progress?.isUnlock == "Y") {
                courseDetailViewModel.play(dir)
            } else {
                // Locked entries whose learnOrder is not "order" are ignored without any feedback.
                if ("order" == progress?.learnOrder) {
                    App.context.getString(R.string.course_seq_tips).showToast()
                }
            }
        }
    }
}
