/*
 * Supplies a paged list of live items filtered by live status: updateLiveType stores the new
 * status and calls refresh, and fetchData reads that status on every page request.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.mutableStateOf

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.LiveItem
import com.sylarix.trainapp.service.LiveService

import javax.inject.Inject

class VotViewModel @Inject constructor(
    private val liveService: LiveService
) : PagedViewModel<LiveItem>() {
    val liveCurrentLiveType = mutableStateOf("00")

    fun updateLiveType(newLiveType: String) {
        liveCurrentLiveType.value = newLiveType
        refresh()
    }

    override suspend fun fetchData(page: Long, size: Long): Page<LiveItem> {
        return liveService.fetchLives(liveStatus = liveCurrentLiveType.value, size = size, page = page)
    }

}
