/*
 * Connects FindService's query for replies to the current user to PagedViewModel by overriding
 * fetchData.
 */
package com.sylarix.trainapp.ui.model

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.DiscussionReply
import com.sylarix.trainapp.service.FindService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * “与我相关”下面的子页面数据源
 */
@HiltViewModel
class RepliesToMeViewModel @Inject constructor(
    private val findService: FindService,
) :
    PagedViewModel<DiscussionReply>(
    )
{
    /**
     * The service call takes no paging arguments, so page and size do not change the result here.
     */
    override suspend fun fetchData(page: Long, size: Long): Page<DiscussionReply> {
        return findService.fetchRepliesToMe()
    }
}
