/*
 * Builds the case filter panel from three MutableState option lists owned by the caller. Each row
 * draws one chip per list entry, labelled by position. Each chip's click handler is built by a
 * toggle factory from its index, the view model and that list's state. A chip's highlight comes
 * only from option.selected, so it changes only when a new list is written to the state. The
 * cancel and confirm handlers both receive showFilter, and only confirm also receives the view
 * model.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.CaseViewModel

/**
 * 案例筛选面板：类型（全部/PDF/HTML）、状态（全部/已读/未读）、排序（时间升序/降序），
 * 取消只关闭面板，确认关闭并按所选条件刷新列表。The option at position i of each list is the one
 * the toggle of index i selects, so the label order must follow the toggles.
 */
@Composable
internal fun CaseFilters(
    classifyOptions: MutableState<List<ClassifyOption>>,
    caseViewModel: CaseViewModel,
    statusOptions: MutableState<List<ClassifyOption>>,
    sortOptions: MutableState<List<SortOption>>,
    showFilter: MutableState<Boolean>,
) {
    // Labels are resolved on each recomposition. A list longer than its labels gets blank chips
    // through getOrElse instead of an index exception; for example, a fourth classify option shows
    // an empty label.
    val classifyLabels = listOf(stringResource(R.string.all), "PDF", "HTML")
    CaseFilterTitle(stringResource(R.string.find_filter_case_type))
    CaseFilterRow {
        // Reading classifyOptions.value here subscribes this composable to the state, so assigning
        // a new list redraws the chips.
        classifyOptions.value.forEachIndexed { i, option ->
            CaseFilterChip(
                label = classifyLabels.getOrElse(i) { "" },
                selected = option.selected,
                onClick = CaseClassifyToggle(i, caseViewModel, classifyOptions)
            )
        }
    }

    // Index 0 reuses the same "all" string as the type row.
    val statusLabels = listOf(
        stringResource(R.string.all),
        stringResource(R.string.find_filter_case_read),
        stringResource(R.string.find_filter_case_unread)
    )
    CaseFilterTitle(stringResource(R.string.find_filter_case_status))
    CaseFilterRow {
        statusOptions.value.forEachIndexed { i, option ->
            CaseFilterChip(
                label = statusLabels.getOrElse(i) { "" },
                selected = option.selected,
                onClick = CaseStatusToggle(i, caseViewModel, statusOptions)
            )
        }
    }

    // Only two sort labels exist, ascending first, so a third sort option would render blank.
    val sortLabels = listOf(
        stringResource(R.string.find_filter_asc_order_of_time),
        stringResource(R.string.find_filter_desc_order_of_time)
    )
    CaseFilterTitle(stringResource(R.string.info_sort))
    CaseFilterRow {
        sortOptions.value.forEachIndexed { i, option ->
            CaseFilterChip(
                label = sortLabels.getOrElse(i) { "" },
                selected = option.selected,
                onClick = CaseSortToggle(i, caseViewModel, sortOptions)
            )
        }
    }

    Row(
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 25.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The cancel handler is built from showFilter alone. The outlined look comes from an
        // onPrimary fill with primary text and border.
        Button(
            onClick = CaseFilterDismiss(showFilter),
            modifier = Modifier.size(width = 167.dp, height = 40.dp),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.onPrimary,
                contentColor = MaterialTheme.colorScheme.primary
            ),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
        ) {
            Text(text = stringResource(R.string.cancel), fontSize = 14.sp)
        }
        // The weighted Spacer pushes confirm to the right edge and takes whatever width the two
        // fixed 167dp buttons leave. On a narrow row it shrinks to zero.
        Spacer(modifier = Modifier.weight(1f))
        // The confirm handler gets both the view model and showFilter, and its colors are the
        // reverse of cancel's.
        Button(
            onClick = CaseFilterApply(caseViewModel, showFilter),
            modifier = Modifier.size(width = 167.dp, height = 40.dp),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            Text(text = stringResource(R.string.confirm), fontSize = 14.sp)
        }
    }
}

/**
 * Bold 12sp section heading, inset 15dp so it lines up with the chip rows.
 */
@Composable
private fun CaseFilterTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Left-inset row shared by all three chip groups. Each chip adds its own trailing spacer, so no
 * arrangement spacing is set here.
 */
@Composable
private fun CaseFilterRow(content: @Composable () -> Unit) {
    Row(
        modifier = Modifier.padding(start = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        content()
    }
}

/**
 * One fixed-size option chip, tinted pink while selected, as in the news filter.
 */
@Composable
private fun CaseFilterChip(label: String, selected: Boolean, onClick: () -> Unit) {
    // Size is applied after background, so the tinted area is exactly 53 by 18dp. indication =
    // null removes the ripple, which leaves the color change as the only press feedback.
    Box(
        modifier = Modifier
            .background(
                color = if (selected) Color(0xFFFFC0CB) else MaterialTheme.colorScheme.onPrimary,
                shape = RoundedCornerShape(5.dp)
            )
            .size(width = 53.dp, height = 18.dp)
            .clickable(
                indication = null,
                interactionSource = MutableInteractionSource(),
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // maxLines = 1 and the 3dp side padding keep longer translated labels on one line inside
        // the fixed 53dp box.
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 3.dp),
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onTertiaryContainer,
            fontSize = 10.sp,
            maxLines = 1
        )
    }
    // The 8dp Spacer follows every chip, including the last, as a sibling in the enclosing Row.
    Spacer(modifier = Modifier.width(8.dp))
}
