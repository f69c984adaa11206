/*
 * Click action for the score-rank entry in the Alt menu. It collapses the menu, records the
 * score-rank label and makes the captured sorted list the displayed ranking.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.AllStudentInfo

internal class SelectScoreRankAlt(
    private val sortedStudents: List<AllStudentInfo>,
    private val expandedDelegate: MutableState<Boolean>,
    private val selectedOptionDelegate: MutableState<String>,
    private val rankStatusDelegate: MutableState<List<AllStudentInfo>>
) : Function0<Unit> {

    override fun invoke() {
        expandedDelegate.value = false
        // The label is read through the app-wide context, so this action can run outside
        // composition.
        val option = App.context.getString(R.string.group_detail_score_rank)
        selectedOptionDelegate.value = option
        rankStatusDelegate.value = sortedStudents
    }
}
