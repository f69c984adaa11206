/*
 * Supplies the paged list of collected notices. fetchData forwards the requested page and rows
 * unchanged, as page and size, to MyService.getMyNoticeInteract.
 */
package com.sylarix.trainapp.ui.model

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.MyService
import com.sylarix.trainapp.service.NewsItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyCollectedNoticeViewModel @Inject constructor(
    private val myService: MyService
) : PagedViewModel<NewsItem>() {
    
    override suspend fun fetchData(page: Long, rows: Long): Page<NewsItem> {
        return myService.getMyNoticeInteract(
            page = page,
            size = rows
        )
    }
}
