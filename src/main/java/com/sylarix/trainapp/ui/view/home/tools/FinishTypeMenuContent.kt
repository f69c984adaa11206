/*
 * Fills a dropdown menu with one item per finish type. Choosing an item updates the view model's
 * type and closes the menu through SelectFinishTypeAction.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.ui.model.home.tools.LearnMapsViewModel

@Composable
internal fun FinishTypeMenuContent(
    tabs: List<FinishType>,
    learnMapsViewModel: LearnMapsViewModel,
    isOpen: MutableState<Boolean>
) {
    for (tab in tabs) {
        DropdownMenuItem(
            text = {
                FinishTypeNameContent(tab)
            },
            onClick = SelectFinishTypeAction(learnMapsViewModel, tab, isOpen),
            enabled = tab.type != learnMapsViewModel.learnMapsCurrentType.value,
            colors = MenuDefaults.itemColors(
                textColor = MaterialTheme.colorScheme.onPrimaryContainer
            )
        )
    }
}
