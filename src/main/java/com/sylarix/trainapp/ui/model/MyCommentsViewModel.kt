/*
 * Supplies the user's comment replies through the paging base class. fetchData ignores page and
 * size and makes the same fetchMyComments call whichever page is requested.
 */
package com.sylarix.trainapp.ui.model

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.DiscussionReply
import com.sylarix.trainapp.service.FindService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * 我的评论列表ViewModel
 */
@HiltViewModel
class MyCommentsViewModel @Inject constructor(
    private val findService: FindService
) : PagedViewModel<DiscussionReply>() {
    
    override suspend fun fetchData(page: Long, size: Long): Page<DiscussionReply> {
        // 注意: fetchMyComments不需要page和size参数
        return findService.fetchMyComments()
    }
}
