/*
 * Click action for the score-rank menu item. It closes the menu, sets the selected label to the
 * score-rank string and shows the captured score-sorted list as the ranking.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.AllStudentInfo

internal class SelectScoreRank(
    private val sortedStudents: List<AllStudentInfo>,
    private val expandedDelegate: MutableState<Boolean>,
    private val selectedOptionDelegate: MutableState<String>,
    private val rankStatusDelegate: MutableState<List<AllStudentInfo>>
) : Function0<Unit> {

    override fun invoke() {
        expandedDelegate.value = false
        // The label is fetched through the app-wide context from the same resource the menu item
        // displays.
        val option = App.context.getString(R.string.group_detail_score_rank)
        selectedOptionDelegate.value = option
        rankStatusDelegate.value = sortedStudents
    }
}
