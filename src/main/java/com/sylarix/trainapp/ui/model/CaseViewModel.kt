/*
 * Paged view model for cases whose query comes from the current filter state: sort type, classify
 * flag, status flag and search text are read from Compose state each time fetchData runs. The
 * update methods replace a single filter, and calling one with no argument sets that filter to
 * null.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.Content
import com.sylarix.trainapp.service.FindService

import javax.inject.Inject

class CaseViewModel @Inject constructor(
    private val findService: FindService
) : PagedViewModel<Content>() {

    //案例的搜索筛选
    val caseCurrentClassify = mutableStateOf<Boolean?>(null)
    val caseCurrentStatus = mutableStateOf<Boolean?>(null)
    /**
     * Unlike the other filters, the sort type starts as an empty string rather than null, while
     * updateCaseSortType() with no argument sets it to null.
     */
    val caseCurrentSortType = mutableStateOf<String?>("")
    val name = mutableStateOf<String?>(null)
    var searchStr by mutableStateOf("")
    val cases = mutableStateOf(listOf<Content>())

    override suspend fun fetchData(page: Long, size: Long): Page<Content> {
        return findService.fetchCases(
            page,
            size,
            caseCurrentSortType.value,
            caseCurrentClassify.value,
            searchStr,
            caseCurrentStatus.value
        )
    }

    fun updateCaseClassify(newSort: Boolean? = null) {
        caseCurrentClassify.value = newSort
    }

    fun updateCaseStatus(newSort: Boolean? = null) {
        caseCurrentStatus.value = newSort
    }

    fun updateCaseSortType(newSort: String? = null) {
        caseCurrentSortType.value = newSort
    }
}
