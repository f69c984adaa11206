/*
 * Supplies the paged list of collected cases. fetchData forwards the requested page and rows
 * unchanged, as page and size, to MyService.getMyCaseInteract.
 */
package com.sylarix.trainapp.ui.model

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.Content
import com.sylarix.trainapp.service.MyService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyCollectedCaseViewModel @Inject constructor(
    private val myService: MyService
) : PagedViewModel<Content>() {
    
    override suspend fun fetchData(page: Long, rows: Long): Page<Content> {
        return myService.getMyCaseInteract(
            page = page,
            size = rows
        )
    }
}
