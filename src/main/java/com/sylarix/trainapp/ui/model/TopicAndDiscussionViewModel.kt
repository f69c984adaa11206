/*
 * Connects FindService's topic discussion query to PagedViewModel by overriding fetchData.
 */
package com.sylarix.trainapp.ui.model

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.FindService
import com.sylarix.trainapp.service.TopicData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * -主题讨论子界面
 */
@HiltViewModel
class TopicAndDiscussionViewModel @Inject constructor(
    private val findService: FindService,
) :
    PagedViewModel<TopicData>() {
    /**
     * The page and size values are not passed to the service, so every call makes the same
     * request.
     */
    override suspend fun fetchData(page: Long, size: Long): Page<TopicData> {
        return findService.fetchTopicData()

    }
}
