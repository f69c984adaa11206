/*
 * Keeps the home screen's tool list as Compose state. The list starts with eight fixed entries, so
 * the screen has items before any fetch finishes. getTools replaces that list on an IO coroutine,
 * using the branch type from the login data, and then clears loadingStatus, which starts as true.
 * initHomeToolsPageData splits a given list into at most two display pages.
 */
package com.sylarix.trainapp.ui.model.home

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.HomePageService
import com.sylarix.trainapp.service.HomeToolsPage
import com.sylarix.trainapp.service.LoginInfo
import com.sylarix.trainapp.service.MoreTools
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MoreToolsViewModel @Inject constructor(
    private val homePageService: HomePageService
) : ViewModel() {
    /**
     * Read synchronously once when the view model is built, so every getTools call uses the branch
     * type that was current at that moment.
     */
    private val loginInfo: LoginInfo = TrainDataStore.getSyncLoginData()
    val tools = mutableStateOf(
        listOf(
        MoreTools("", "xxx", "xxx", 0, "Y"),
        MoreTools("", "xxx", "xxx", 0, "Y"),
        MoreTools("", "xxx", "xxx", 0, "Y"),
        MoreTools("", "xxx", "xxx", 0, ""),
        MoreTools("", "xxx", "xxx", 0, ""),
        MoreTools("", "xxx", "xxx", 0, ""),
        MoreTools("", "xxx", "xxx", 0, ""),
        MoreTools("", "xxx", "xxx", 0, ""),
    )
    )
    // 数据加载状态
    var loadingStatus = mutableStateOf(true)

    fun getTools(themeParam: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val fetchTools = homePageService.fetchMoreTools(loginInfo.currentBranchType,themeParam)
            tools.value = fetchTools
            loadingStatus.value = false
        }
    }

    /**
     * Example: 12 tools give a first page of 5 at 65.dp and a second page of 7 spanning 2 rows, so
     * 130.dp. 3 tools give a single page, and an empty list gives no pages.
     */
    fun initHomeToolsPageData(tools: List<MoreTools>): List<HomeToolsPage> {
        // 每页5个元素
        val pageSize = 5
        // 分组：前5个为第一页，其余为第二页
        val pagesList: MutableList<HomeToolsPage> = mutableListOf()
        val pages = tools.take(pageSize)
        if (pages.isNotEmpty()) pagesList.add(HomeToolsPage(pages, pageHeight = 65.dp))
        val pages1 = tools.drop(pageSize)
        if (pages1.isNotEmpty()){
            // 行数向上取整
            val i = if(pages1.size % pageSize == 0) pages1.size / pageSize else pages1.size / pageSize + 1
            pagesList.add(HomeToolsPage(pages1, pageHeight = (65 * i).dp))
        }
        return pagesList
    }
}
