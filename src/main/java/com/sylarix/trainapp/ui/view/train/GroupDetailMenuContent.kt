/*
 * Fills a dropdown with two ranking choices, score rank and hour rank, separated by a divider.
 * Picking either one closes the menu by clearing expandedState. It also stores that choice's label
 * in selectedDetaildOptionState and sets rankStatusState to the matching pre-sorted list, so
 * composables reading those states recompose with the new order.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.AllStudentInfo

@Composable
internal fun ColumnScope.GroupDetailMenuContent(
    sortedStudents: List<AllStudentInfo>,
    hourSortedStudents: List<AllStudentInfo>,
    expandedState: MutableState<Boolean>,
    selectedDetaildOptionState: MutableState<String>,
    rankStatusState: MutableState<List<AllStudentInfo>>
) {
    // Align is only available on ColumnScope, so this runs in the dropdown's scope.
    val modifier: Modifier = Modifier.height(20.dp).align(Alignment.CenterHorizontally)
    // onClick is not a composable scope, so the same string resource is read through App.context
    // instead of stringResource.
    DropdownMenuItem(
        text = { Text(text = stringResource(R.string.group_detail_score_rank)) },
        onClick = {
            expandedState.value = false
            selectedDetaildOptionState.value =
                App.context.getString(R.string.group_detail_score_rank)
            rankStatusState.value = sortedStudents
        },
        modifier = modifier
    )
    // The 5 dp padding above and below keeps the divider clear of the two 20 dp rows.
    Divider(
        modifier = Modifier.padding(
            0.dp,
            5.dp,
            0.dp,
            5.dp
        )
    )
    // Built the same way as the first row's modifier, so both items share the same height and
    // centering.
    val modifier2: Modifier = Modifier.height(20.dp).align(Alignment.CenterHorizontally)
    DropdownMenuItem(
        text = { Text(text = stringResource(R.string.group_detail_hour_rank)) },
        onClick = {
            expandedState.value = false
            selectedDetaildOptionState.value =
                App.context.getString(R.string.group_detail_hour_rank)
            rankStatusState.value = hourSortedStudents
        },
        modifier = modifier2
    )
}
