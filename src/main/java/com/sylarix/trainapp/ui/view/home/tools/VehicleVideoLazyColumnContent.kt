/*
 * Adds a category filter panel to a lazy list as one item. It shows a header, a row of top-level
 * category tabs, a row of second-level tabs and a reset/confirm button pair. The lists and current
 * selections come from state values on the view model. Each highlighted tab is found by looking up
 * the selection's position in its list, and tab clicks go through TopClassifyTabs and
 * selectSubClassify. Both buttons set the caller's showFilter flag to false before calling into
 * the view model, so closing the panel is left to whoever reads that flag.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel

internal fun LazyListScope.VehicleVideoLazyColumnContent(
    vehicleVideoViewModel: VehicleVideoViewModel,
    showFilter: MutableState<Boolean>,
) {
    // Everything sits inside a single item, so the whole panel scrolls as one block rather than as
    // separate list entries.
    item {
        Text(
            text = stringResource(R.string.category_top),
            fontSize = 12.sp,
            modifier = Modifier.padding(15.dp, 10.dp, 0.dp, 10.dp),
            fontWeight = FontWeight.Bold
        )
        // With an empty top list nothing is drawn under the header: no tab row and no index
        // lookup.
        if (vehicleVideoViewModel.topClassifyList.value.isNotEmpty()) {
            // indexOf gives -1 when the selected value is not in the list. For example, with a
            // list [A, B] and selection C, the result is -1 and the next check turns it into 0, so
            // tab A is highlighted.
            var selectedTabIndex =
                 vehicleVideoViewModel.topClassifyList.value.indexOf(vehicleVideoViewModel.selectedTopClassify.value)
             if (selectedTabIndex == -1)
                 selectedTabIndex = 0
             // The empty indicator and divider lambdas remove the default underline, so selection
             // is shown only by the tabs' own styling.
             ScrollableTabRow(
                 selectedTabIndex = selectedTabIndex,
                 modifier = Modifier
                     .fillMaxWidth()
                     .padding(horizontal = 16.dp),
                 containerColor = MaterialTheme.colorScheme.background,
                 contentColor = MaterialTheme.colorScheme.primary,
                 edgePadding = 0.dp,
                 indicator = {},
                 divider = {}
             ) {
                 // The corrected index is passed down so the tabs' own highlight matches the row's
                 // selectedTabIndex.
                 TopClassifyTabs(vehicleVideoViewModel, selectedTabIndex)
             }
         }
        // The whole second-level section, including its header, appears only while the
        // second-level list has entries.
        if (vehicleVideoViewModel.subClassifyList.value.isNotEmpty()) {
            Text(
                text = stringResource(R.string.category_second),
                fontSize = 12.sp,
                modifier = Modifier.padding(15.dp, 10.dp, 0.dp, 10.dp),
                fontWeight = FontWeight.Bold
            )
            if (vehicleVideoViewModel.subClassifyList.value.isNotEmpty()) {
                // This index is the selected second-level value's position in its list and drives
                // which tab below counts as selected.
                val selectedTabIndex =
                    vehicleVideoViewModel.subClassifyList.value.indexOf(vehicleVideoViewModel.selectedSubClassify.value)
                ScrollableTabRow(
                    selectedTabIndex = selectedTabIndex,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    containerColor = MaterialTheme.colorScheme.background,
                    contentColor = MaterialTheme.colorScheme.primary,
                    edgePadding = 0.dp,
                    indicator = {},
                    divider = {}
                ) {
                    // Tabs are built in list order, so a tab's index is its position in
                    // subClassifyList and can be compared directly with selectedTabIndex.
                    vehicleVideoViewModel.subClassifyList.value.forEachIndexed { index, item ->
                        val isSelected = index == selectedTabIndex
                        // The selected tab gets a pink rounded background and every other tab gets
                        // onPrimary. With the indicator removed, that background is the visible
                        // selection cue.
                        Tab(
                            selected = isSelected,
                            onClick = { selectSubClassify(vehicleVideoViewModel, item) },
                            modifier = Modifier
                                .padding(end = 6.dp)
                                .background(
                                    if (isSelected) Color(0xFFFFC0CB) else MaterialTheme.colorScheme.onPrimary,
                                    RoundedCornerShape(5.dp)
                                ),
                            interactionSource = remember { MutableInteractionSource() }
                        ) {
                            // isSelected is passed on so the label can style itself to match the
                            // tab background.
                            SubClassifyTabLabel(item, isSelected)
                        }
                    }
                }
            }
        }
        // Reset reads element 0 of topClassifyList in its click handler, so that list must be
        // non-empty by the time the button is pressed.
        Row(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 25.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons close the filter panel; reset goes back to the "all" top category
            // with no second-level one, then both refresh.
            Button(
                onClick = {
                    showFilter.value = false
                    vehicleVideoViewModel.selectTopClassify(vehicleVideoViewModel.topClassifyList.value[0])
                },
                modifier = Modifier.size(167.dp, 40.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.onPrimary,
                    contentColor = MaterialTheme.colorScheme.primary
                ),
                border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
            ) { Text(stringResource(R.string.find_filter_reset)) }
            // The weighted spacer takes the leftover row width, which pushes the confirm button to
            // the far end.
            Spacer(modifier = Modifier.weight(1f))
            // Confirm keeps whatever top and second-level selections are current and only asks the
            // view model to refresh with them.
            Button(
                onClick = {
                    showFilter.value = false
                    vehicleVideoViewModel.refresh()
                },
                modifier = Modifier.size(167.dp, 40.dp),
                shape = RoundedCornerShape(20.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary
                ),
            ) { Text(stringResource(R.string.find_filter_confirm)) }
        }
    }
}
