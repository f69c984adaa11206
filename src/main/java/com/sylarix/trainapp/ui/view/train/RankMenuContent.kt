/*
 * Fills a dropdown column with two rank choices, score rank and hour rank, separated by a divider.
 * Each item's click handler is a Select action object that gets its own pre-sorted list plus the
 * shared expanded, selected-label and ranked-list states. Choosing an item closes the menu, stores
 * that item's label and replaces the displayed ranking with the captured list. This function does
 * no sorting, so the caller must pass both lists already in rank order.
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
internal fun ColumnScope.RankMenuContent(
    sortedStudents: List<AllStudentInfo>,
    expandedDelegate: MutableState<Boolean>,
    selectedOptionDelegate: MutableState<String>,
    rankStatusDelegate: MutableState<List<AllStudentInfo>>,
    hourSortedStudents: List<AllStudentInfo>
) {
    // Both items share one fixed 20dp height, so the two rows are always the same size and are
    // centred horizontally in the column.
    val itemModifier = Modifier.height(20.dp)
    // Fresh action objects are created on each recomposition, capturing whichever lists were
    // passed to this call.
    DropdownMenuItem(
        onClick = SelectScoreRank(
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

    // The divider gets 5dp of space above and below and none at the sides, which keeps the two
    // menu items visually apart.
    Divider(
        modifier = Modifier.padding(start = 0.dp, top = 5.dp, bottom = 5.dp, end = 0.dp)
    )
    // The hour item writes to the same three states as the score item, so whichever item was
    // clicked last decides the label and the list.
    DropdownMenuItem(
        onClick = SelectHourRank(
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
