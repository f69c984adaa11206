/*
 * Fills a dropdown column with a score-rank item and an hour-rank item, with a divider between
 * them, using the Alt action classes as click handlers. Each handler captures one pre-sorted
 * student list together with the shared expanded, selected-label and ranked-list states. Clicking
 * an item collapses the menu, stores that item's label and shows its list as the current ranking.
 * No ordering happens here, so both lists must already be sorted when passed in.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.AllStudentInfo

@Composable
internal fun ColumnScope.RankMenuContentAlt(
    sortedStudents: List<AllStudentInfo>,
    expandedDelegate: MutableState<Boolean>,
    selectedOptionDelegate: MutableState<String>,
    rankStatusDelegate: MutableState<List<AllStudentInfo>>,
    hourSortedStudents: List<AllStudentInfo>
) {
    // A single 20dp-high modifier is reused for both rows, so the items line up at the same height
    // and stay centred in the column.
    val itemModifier = Modifier.height(20.dp)
    // New action instances are built on every recomposition from the lists passed to this
    // call.
    DropdownMenuItem(
        onClick = SelectScoreRankAlt(
            sortedStudents,
            expandedDelegate,
            selectedOptionDelegate,
            rankStatusDelegate
        ),
        modifier = itemModifier.align(Alignment.CenterHorizontally),
        text = { Text(text = stringResource(R.string.group_detail_score_rank)) },
        leadingIcon=null,
        trailingIcon=null,
        )

    // The divider has 5dp of vertical padding and no horizontal padding, which separates the two
    // choices without narrowing the line.
    Divider(
        modifier = Modifier.padding(start = 0.dp, top = 5.dp, bottom = 5.dp, end = 0.dp)
    )
    // This item updates the same three states as the score item, so the most recent click decides
    // both the shown label and the shown list.
    DropdownMenuItem(
        onClick = SelectHourRankAlt(
            hourSortedStudents,
            expandedDelegate,
            selectedOptionDelegate,
            rankStatusDelegate
        ),
        modifier = itemModifier.align(Alignment.CenterHorizontally),
        text = { Text(text = stringResource(R.string.group_detail_hour_rank)) },
        leadingIcon=null,
        trailingIcon=null,
    )
}
