/*
 * Pages specials by title search, passing searchStr, page and size straight through to
 * fetchSpecials.
 */
package com.sylarix.trainapp.ui.model.home.tools

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.SpecialItem
import com.sylarix.trainapp.service.SpecialService
import com.sylarix.trainapp.ui.model.PagedViewModel
import javax.inject.Inject

class SpecialViewModel @Inject constructor(
    private val specialService: SpecialService
): PagedViewModel<SpecialItem>() {

    /**
     * Read each time a page is fetched; changing it starts no reload in this class.
     */
    var searchStr by mutableStateOf("")
    override suspend fun fetchData(page: Long, size: Long): Page<SpecialItem> {
        return specialService.fetchSpecials(title = searchStr, page = page, size = size)
    }
}
