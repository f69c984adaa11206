/*
 * Click handler that selects one sort option and sends the matching field and direction string to
 * the find view model.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.runtime.MutableState

import com.sylarix.trainapp.ui.model.FindViewModel

internal class SortSelectAction(
    private val index: Int,
    private val findViewModel: FindViewModel,
    private val sortOptions: MutableState<List<SortOption>>
) : () -> Unit {
    override fun invoke() {
        // An index outside the list leaves every option unselected.
        sortOptions.value = sortOptions.value.mapIndexed { i, option ->
            option.copy(selected = i == index)
        }
        // 更新ViewMode中的排序类型
        val sortType = when (index) {
            0 -> "createdDate,ASC"
            1 -> "createdDate,DESC"
            2 -> "viewCount,DESC"
            else -> null
        }
        // Any other index gives null, so no sort update is sent.
        sortType?.let {
            findViewModel.updateSortType(it)
        }
    }
}
