/*
 * Loads the classify codes from CodeSelectViewModel as tab entries, writes them to the shared
 * state, and resets the selected top classify in LearnMapsViewModel.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.runtime.MutableState
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.ui.model.CodeSelectViewModel
import com.sylarix.trainapp.ui.model.home.tools.LearnMapsViewModel

// Builds the tab list with an "all" entry first and selects that entry.
internal class LoadClassifies(
    private val codeSelectViewModel: CodeSelectViewModel,
    private val learnMapsViewModel: LearnMapsViewModel,
    private val classifies: MutableState<List<Classify>>
) : () -> Unit {
    override fun invoke() {
        // If the code map has no classify entry, the list holds only the all entry.
        val tempClassifies = codeSelectViewModel.codeMap.value[CodeType.MapClassify]?.values ?: listOf()
        classifies.value = listOf(Classify(App.context.getString(R.string.all), "")) +
                tempClassifies.map { Classify(it.codeName, it.codeValue) }
        // Index 0 always exists because the all entry is always added first.
        learnMapsViewModel.selectedTopClassify.value = classifies.value[0].value
        println("classifies: ${classifies.value}")
    }
}
