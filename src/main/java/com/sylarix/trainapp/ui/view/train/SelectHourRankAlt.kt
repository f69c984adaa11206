/*
 * Click action for the hour-rank entry in the Alt menu. It collapses the menu, stores the
 * hour-rank label and shows the captured hour-sorted list as the ranking.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.AllStudentInfo

internal class SelectHourRankAlt(
    private val hourSortedStudents: List<AllStudentInfo>,
    private val expandedDelegate: MutableState<Boolean>,
    private val selectedOptionDelegate: MutableState<String>,
    private val rankStatusDelegate: MutableState<List<AllStudentInfo>>
) : Function0<Unit> {

    override fun invoke() {
        expandedDelegate.value = false
        // The label is looked up from the app-wide context rather than a composable, so this works
        // outside composition.
        val option = App.context.getString(R.string.group_detail_hour_rank)
        selectedOptionDelegate.value = option
        rankStatusDelegate.value = hourSortedStudents
    }
}
