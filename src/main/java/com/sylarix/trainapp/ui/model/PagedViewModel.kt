/*
 * Builds a growing list page by page through the subclass's fetchData. pageState holds the next
 * page index, and totalState holds the server's total count. firstPage loads page 0 once unless
 * refreshing, and nextPage appends pages while hasMore holds. All of this is Compose state written
 * from IO coroutines.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.common.Page
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class PagedViewModel<T>(
    private val size: Long = 10L
) : ViewModel() {
    val isFirstLoading = mutableStateOf(true)


    // 当前已加载的数据
    val pagedList = mutableStateOf(listOf<T>())

    // 当前页码（从0开始）
    private val pageState = mutableLongStateOf(0)

    // 总数据量（首次请求后更新）
    private val totalState = mutableLongStateOf(0)
    var isLoading = mutableStateOf(false)


    abstract suspend fun fetchData(page: Long, size: Long = this.size): Page<T>

    open suspend fun initData() {
    }

    /**
     * initData runs before page 0 on every load, and success leaves pageState at 1. A failure
     * keeps the old list, but isFirstLoading still turns false.
     */
    fun firstPage(isRefresh: Boolean = false) {
        if (!isRefresh && pagedList.value.isNotEmpty()) return
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // TODO 避免重复请求
            try {
                initData()
                val page = fetchData(0, size)
                pagedList.value = page.data
                pageState.longValue = 1
                totalState.longValue = page.total
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
            } finally {
                isLoading.value = false
                isFirstLoading.value=false
            }


        }
    }

    fun refresh() {
        if (!isFirstLoading.value){
            firstPage(isRefresh = true)
        }
    }

    fun nextPage() {
        // totalState starts at 0, so this does nothing until firstPage has set a total.
        if (!hasMore()) return
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {

            try {
                // The post-increment requests the current index and advances it; for example, page
                // 1 is fetched and pageState becomes 2. The catch below undoes the advance, so the
                // same page is requested again next time.
                val page = fetchData(pageState.longValue++, size)  // 页码递增
                pagedList.value += page.data  // 追加数据
                totalState.longValue = page.total
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                pageState.longValue--
            } finally {
                isLoading.value = false
            }


        }
    }

    // 判断是否还有更多数据可加载
    fun hasMore(): Boolean = pagedList.value.size < totalState.longValue
    fun getTotal(): Long = totalState.longValue

}
