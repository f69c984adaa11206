/*
 * Click handler that selects one classify option and sends the matching notice type code to the
 * find view model.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.runtime.MutableState

import com.sylarix.trainapp.ui.model.FindViewModel

internal class ClassifySelectAction(
    private val index: Int,
    private val findViewModel: FindViewModel,
    private val classifyOptions: MutableState<List<ClassifyOption>>
) : () -> Unit {
    override fun invoke() {
        // An index outside the list leaves every option unselected.
        classifyOptions.value = classifyOptions.value.mapIndexed { i, option ->
            option.copy(selected = i == index)
        }
        // 更新ViewMode中的分类类型
        val noticeType = when (index) {
            0 -> "01"
            1 -> "02"
            2 -> "03"
            3 -> "04"
            else -> null
        }
        // Any other index yields null, so no update is sent.
        noticeType?.let {
            findViewModel.updateNoticeType(it)
        }
    }
}
