/*
 * Zero-argument click callback that asks the view model to expand or collapse the entry identified
 * by its chapterCode.
 */
package com.sylarix.trainapp.ui.view.course.online

import com.sylarix.trainapp.service.CourseDetailDir
import com.sylarix.trainapp.ui.model.CourseDetailViewModel

class ExpandOrCollapseAction(
    private val courseDetailViewModel: CourseDetailViewModel,
    private val dir: CourseDetailDir
) : () -> Unit {
    override fun invoke() {
        courseDetailViewModel.expandOrCollapse(dir.chapterCode)
    }
}
