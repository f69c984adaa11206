/*
 * Turns the view model's interact call into a no-argument function object for use as a click
 * callback.
 */
package com.sylarix.trainapp.ui.view.course

import com.sylarix.trainapp.ui.model.CourseDetailViewModel

internal class InteractClick(
    private val courseDetailViewModel: CourseDetailViewModel
) : () -> Unit {
    override fun invoke() {
        courseDetailViewModel.interact()
    }
}
