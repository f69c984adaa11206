/*
 * Decides whether tapping a course directory entry plays it. Index 1 always plays; other entries
 * play only under "disorder" learn order, "order" shows a sequence toast, and a null progress or
 * any other value does nothing.
 */
package com.sylarix.trainapp.ui.model

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.CourseDetailDir
import com.sylarix.trainapp.service.Progress

internal fun joinCourseWithDirCheck(
    index: Int,
    progress: Progress?,
    model: CourseDetailViewModel,
    dir: CourseDetailDir
) {
    when(index){
        1->{
            model.play(dir)
        }
        else->{
            when(progress?.learnOrder){
                "disorder"->{
                    model.play(dir)
                }
                "order"->{
                    App.context.getString(R.string.course_seq_tips).showToast()
                }
            }
        }
    }
}
