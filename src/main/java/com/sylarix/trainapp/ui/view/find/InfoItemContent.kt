/*
 * Builds the find screen's filter panel from caller-owned state. There are two rows of chips, one
 * for categories and one for sort order, and two buttons under them. Each chip's look comes from
 * the selected flag of the entry at its index in the shared list. Its click goes to a handler
 * built from that index, the view model and the list. Reset clears both lists and the view model's
 * notice and sort types, then runs the same apply handler that confirm runs, so either button ends
 * by applying the filter with the shown visibility state.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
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
import com.sylarix.trainapp.ui.model.FindViewModel

/**
 * Draws the filter panel: a category chip row, a sort chip row, and the reset and confirm buttons.
 * The option lists and the panel visibility are held in MutableState passed in from outside, so
 * the click handlers change state shared with the caller. It emits its content straight into the
 * calling lazy item with no wrapping column, so the caller's layout decides how the parts stack.
 */
@Composable
internal fun FilterOptions(
    classifyOptions: MutableState<List<ClassifyOption>>,
    findViewModel: FindViewModel,
    sortOptions: MutableState<List<SortOption>>,
    showFilter: MutableState<Boolean>,
) {
    // Section heading for the category row, using the same padding and type size as the sort
    // heading below, so the two sections line up.
    Text(
        text = stringResource(R.string.find_filter_category),
        modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
    // 分类选择栏
    Row(
        modifier = Modifier.padding(start = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // One chip per entry in the category list, so the row has as many chips as the list has
        // entries. The labels, though, are fixed by position further down.
        for (i in classifyOptions.value.indices) {
            // A selected chip gets a pink fill, and an unselected one gets the theme's onPrimary
            // colour. The clickable has no indication, so taps give no ripple, and the chip's
            // index is passed to the select handler.
            Box(modifier = Modifier
                .background(
                    color = if (classifyOptions.value[i].selected) Color(0xFFFFC0CB)
                    else MaterialTheme.colorScheme.onPrimary,
                    shape = RoundedCornerShape(5.dp)
                )
                .size(width = 53.dp, height = 18.dp)
                .clickable(
                    indication = null,
                    interactionSource = MutableInteractionSource(),
                    onClick = ClassifySelectAction(i, findViewModel, classifyOptions))
            ){
                // The label is picked by index, not read from the option, so the category list
                // order must match this mapping. For example, the entry at index 2 always shows
                // the train label, and any index from 4 up gets a blank label.
                val optionStr = when (i) {
                    0 -> stringResource(R.string.find_filter_category_announcement)
                    1 -> stringResource(R.string.find_filter_category_activity)
                    2 -> stringResource(R.string.find_filter_category_train)
                    3 -> stringResource(R.string.find_filter_category_interview)
                    else -> ""
                }
                // The horizontal scroll lets a label wider than the 53dp chip, less its 3dp side
                // padding, keep its full width and scroll rather than wrap inside the 18dp height.
                // Text colour follows the same selected flag as the chip fill.
                Text(
                    text = optionStr,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 3.dp, vertical = 0.dp)
                        .horizontalScroll(ScrollState(0)),
                    color = if (classifyOptions.value[i].selected) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onTertiaryContainer,
                    fontSize = 10.sp
                )
            }
            // An 8dp gap follows every chip, the last one included.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }

    // Heading for the sort row, styled the same as the category heading.
    Text(
        text = stringResource(R.string.info_sort),
        modifier = Modifier.padding(start = 15.dp, top = 10.dp, bottom = 10.dp),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )

    // 排序选择栏
    Row(
        modifier = Modifier.padding(start = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Same chip layout as the category row, driven by the sort list and handled by the sort
        // select handler.
        for (i in sortOptions.value.indices) {
            // The sort handler gets the sort list, so a tap here never touches category
            // selections.
            Box(modifier = Modifier
                .background(
                    color = if (sortOptions.value[i].selected) Color(0xFFFFC0CB)
                    else MaterialTheme.colorScheme.onPrimary,
                    shape = RoundedCornerShape(5.dp)
                )
                .size(width = 53.dp, height = 18.dp)
                .clickable(
                    indication = null,
                    interactionSource = MutableInteractionSource(),
                    onClick = SortSelectAction(i, findViewModel, sortOptions))
            ){
                // Sort labels map by position too: 0 is ascending time, 1 is descending time, 2 is
                // page views, and any further index shows an empty label.
                val optionStr = when (i) {
                    0 -> stringResource(R.string.find_filter_asc_order_of_time)
                    1 -> stringResource(R.string.find_filter_desc_order_of_time)
                    2 -> stringResource(R.string.find_filter_page_views)
                    else -> ""
                }
                Text(
                    text = optionStr,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = 3.dp, vertical = 0.dp)
                        .horizontalScroll(ScrollState(0)),
                    color = if (sortOptions.value[i].selected) MaterialTheme.colorScheme.primary
                    else MaterialTheme.colorScheme.onTertiaryContainer,
                    fontSize = 10.sp
                )
            }
            // Trailing 8dp gap after each sort chip, matching the category row.
            Spacer(modifier = Modifier.width(8.dp))
        }
    }

    // 按钮
    Row(
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 25.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        //重置按钮
        Button(
            onClick = {
                classifyOptions.value = classifyOptions.value.map { it.copy(selected = false) }
                sortOptions.value = sortOptions.value.map { it.copy(selected = false) }
                findViewModel.updateNoticeType("")
                findViewModel.updateSortType("")
                ApplyFilterAction(findViewModel, showFilter).invoke()
            },
            modifier = Modifier.size(width = 167.dp, height = 40.dp),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.onPrimary,
                contentColor = MaterialTheme.colorScheme.primary),
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
        ) {
            // Button content is laid out in a row scope, which is why vertical centring is
            // available on this label.
            Text(
                text = stringResource(R.string.find_filter_reset),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 3.dp, vertical = 0.dp),
                color = MaterialTheme.colorScheme.primary
            )
        }

        // Inside the Row, this weighted spacer takes all width left after the two 167dp buttons.
        // That pushes confirm to the far right. If the row is narrower than 334dp, the spacer
        // shrinks to zero.
        Spacer(modifier = Modifier.weight(1f))

        //确认按钮
        Button(
            onClick = ApplyFilterAction(findViewModel, showFilter),
            modifier = Modifier.size(width = 167.dp, height = 40.dp),
            shape = RoundedCornerShape(20.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary)
        ){
            // Confirm passes the apply handler straight to onClick. Unlike reset, it keeps the
            // current chip selections and view-model types as they are.
            Text(
                text = stringResource(R.string.find_filter_confirm),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(horizontal = 3.dp, vertical = 0.dp)
            )
        }
    }
}
