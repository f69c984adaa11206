/*
 * Draws the parts of the group detail screen. groupDetailItemContent returns one lazy item that
 * shows the matching group's card and then ranks the members through StudentRanking, using menu
 * states owned by the caller. GroupDetailMenuContent receives both student orders and those same
 * states, which StudentRanking reads back to pick the rows and label.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.AllStudentInfo
import com.sylarix.trainapp.service.UserGroupInfo

/** Title of the group detail screen. */
@Composable
internal fun groupDetailTitle() {
    // Kept to a single line and ellipsised when it does not fit.
    Text(
        text = stringResource(R.string.train_class_culture_group),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * The group detail as one list item: the group card, then its members ranked by the option picked
 * in the rank menu (score by default).
 */
internal fun groupDetailItemContent(
    sortedStudents: List<AllStudentInfo>,
    rankStatusState: MutableState<List<AllStudentInfo>>,
    groupItem: List<UserGroupInfo>,
    groupStudent: List<AllStudentInfo>,
    expandedState: MutableState<Boolean>,
    selectedDetaildOptionState: MutableState<String>,
    hourSortedStudents: List<AllStudentInfo>
): @Composable LazyItemScope.() -> Unit = {
    Column {
        // At most one group matches the code; with no match only the members are listed.
        groupItem.forEach { group -> GroupCard(group, GroupDetailEmptyLambda) }
        // Rows fall back to sortedStudents while rankStatusState is empty, and the count shows
        // groupStudent.size. The toggle flips expandedState and dismissal only closes it, leaving
        // the label and list as they were.
        StudentRanking(
            students = rankStatusState.value.ifEmpty { sortedStudents },
            count = groupStudent.size,
            expanded = expandedState,
            selectedOption = selectedDetaildOptionState,
            onToggle = { expandedState.value = !expandedState.value },
            onDismiss = { expandedState.value = false },
            menu = {
                GroupDetailMenuContent(
                    sortedStudents,
                    hourSortedStudents,
                    expandedState,
                    selectedDetaildOptionState,
                    rankStatusState
                )
            }
        )
    }
}
