/*
 * Paged view model that fetches the user's own discussions through FindService and keeps the
 * selected tab as Compose state, starting at "01" and replaced by updateTab.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.mutableStateOf

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.Discussion
import com.sylarix.trainapp.service.FindService

import javax.inject.Inject

class AboutPublishedTopicViewModel @Inject constructor(
    private val findService: FindService
) : PagedViewModel<Discussion>() {


    val findCurrentTab = mutableStateOf("01")

    override suspend fun fetchData(page: Long, size: Long): Page<Discussion> {
        return findService.fetchMyDiscussion()
    }

    fun updateTab(newTab: String) {
        findCurrentTab.value = newTab
    }
}
