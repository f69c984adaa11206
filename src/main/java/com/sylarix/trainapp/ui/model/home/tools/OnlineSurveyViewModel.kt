/*
 * Pages online surveys filtered by exam type: fetchData reads onlineSurveyCurrentExamType on every
 * call, and updateExamType stores the new type before calling refresh(), so any fetch that refresh
 * starts uses that type.
 */
package com.sylarix.trainapp.ui.model.home.tools

import androidx.compose.runtime.mutableStateOf
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.OnlineSurveyService
import com.sylarix.trainapp.service.SurveyItem
import com.sylarix.trainapp.ui.model.PagedViewModel
import javax.inject.Inject

class OnlineSurveyViewModel @Inject constructor(
    private val onlineSurveyService: OnlineSurveyService
): PagedViewModel<SurveyItem>() {

    /**
     * Initial exam type, used until updateExamType replaces it.
     */
    val onlineSurveyCurrentExamType = mutableStateOf("notexam")

    fun updateExamType(newExamType: String) {
        onlineSurveyCurrentExamType.value = newExamType
        refresh()
    }

    override suspend fun fetchData(page: Long, size: Long): Page<SurveyItem> {

        return onlineSurveyService.fetchSurvey(page, size,
            examType = onlineSurveyCurrentExamType.value
        )

    }

}
