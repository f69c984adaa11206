/*
 * Drives the wrong-question book. PagedViewModel pages the list through fetchData, and fetchCal
 * loads the counts for a category into wrongCal. clearWrong removes questions, reloads the list
 * from the start and recounts. The category given to fetchCal is kept, so the recount after a
 * removal uses that category; before any fetchCal it is "all".
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.ExamService
import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.service.calNum
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 错题集：分页的错题列表、未剔除/已剔除数量，以及剔除错题
 */
@HiltViewModel
class WrongQuestionViewModel @Inject constructor(
    private val examService: ExamService
) : PagedViewModel<QuestionItems>() {

    /**
     * Null until the first count arrives, so the cards show no number while loading.
     */
    val wrongCal = mutableStateOf<calNum?>(null)

    // 最近一次统计所用的类别，剔除后按它重新统计
    private var calDataCate = "all"

    override suspend fun fetchData(page: Long, size: Long): Page<QuestionItems> =
        examService.fetchWrongQuestions(page, size)

    fun fetchCal(dataCate: String) {
        // Stored before the launch, so a clearWrong made while this count is still loading
        // recounts this category.
        calDataCate = dataCate
        viewModelScope.launch(Dispatchers.IO) {
            wrongCal.value = examService.loadWrongCal(dataCate)
        }
    }

    /**
     * Removes the questions (by examStudentQuestionId) from the book, then reloads the list from
     * the first page and the counts.
     */
    fun clearWrong(ids: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            examService.clearWrongQuestions(ids)
            refresh()
            wrongCal.value = examService.loadWrongCal(calDataCate)
        }
    }
}
