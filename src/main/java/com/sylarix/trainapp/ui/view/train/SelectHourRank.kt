/*
 * Click action for the hour-rank menu item. It closes the menu, sets the selected label to the
 * hour-rank string and makes the captured hour-sorted list the displayed ranking.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.AllStudentInfo

internal class SelectHourRank(
    private val hourSortedStudents: List<AllStudentInfo>,
    private val expandedDelegate: MutableState<Boolean>,
    private val selectedOptionDelegate: MutableState<String>,
    private val rankStatusDelegate: MutableState<List<AllStudentInfo>>
) : Function0<Unit> {

    override fun invoke() {
        expandedDelegate.value = false
        // The label is read through the app-wide context, using the same string resource as the
        // item's text.
        val option = App.context.getString(R.string.group_detail_hour_rank)
        selectedOptionDelegate.value = option
        rankStatusDelegate.value = hourSortedStudents
    }
}
