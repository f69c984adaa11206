/*
 * Supplies one topic's discussions to the paging logic in PagedViewModel. setTopicCodeData should
 * run before loading.
 */
package com.sylarix.trainapp.ui.model

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.Discussion
import com.sylarix.trainapp.service.FindService
import javax.inject.Inject

class DiscussionsUnderTopicViewModel @Inject constructor (
    private val findService: FindService
): PagedViewModel<Discussion>() {

    /**
     * Remains null until setTopicCodeData is called, and fetchData passes it on unchanged.
     */
    var topicCode: String? = null

    fun setTopicCodeData(code: String) {
        topicCode = code
    }

    override suspend fun fetchData(page: Long, size: Long): Page<Discussion> {
        return findService.fetchTopicDiscussion(topicCode)
    }

}
