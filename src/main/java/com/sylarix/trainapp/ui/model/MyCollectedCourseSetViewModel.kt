/*
 * Supplies the paged list of collected course sets. fetchData passes the requested page and rows
 * straight through, as page and size, to MyService.getMyCourseSetInteract.
 */
package com.sylarix.trainapp.ui.model

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.MyService
import com.sylarix.trainapp.service.SpecialItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyCollectedCourseSetViewModel @Inject constructor(
    private val myService: MyService
) : PagedViewModel<SpecialItem>() {
    
    override suspend fun fetchData(page: Long, rows: Long): Page<SpecialItem> {
        return myService.getMyCourseSetInteract(
            page = page,
            size = rows
        )
    }
}
