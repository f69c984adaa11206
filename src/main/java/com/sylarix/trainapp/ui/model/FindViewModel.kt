/*
 * Holds the find screen's notice type, sort type, tab and search text as Compose state. Each paged
 * fetch passes the current search, sort and notice-type values to findService.fetchNews. Changing
 * a filter here only updates state and starts no fetch itself.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.sylarix.trainapp.service.FindService
import com.sylarix.trainapp.service.NewsItem

import javax.inject.Inject

class FindViewModel @Inject constructor(
  private val findService: FindService,
) : PagedViewModel<NewsItem>() {

  val findCurrentNoticeType = mutableStateOf("")
  val findCurrentSortType = mutableStateOf("")

  val findCurrentTab = mutableStateOf("01")

  val topicCurrentType = mutableStateOf("00")
  val topicSortType = mutableStateOf("00")

  /**
   * Backed by Compose state, so composables that read searchStr recompose when it changes.
   * fetchData reads its value at call time.
   */
  private var _searchStr by mutableStateOf("")
  var searchStr: String
    get() = this._searchStr
    set(value) {
      this._searchStr = value
    }


  override suspend fun fetchData(page: Long, size: Long) =
    findService.fetchNews(
      null,
      searchStr,
      page,
      findCurrentSortType.value,
      size,
      findCurrentNoticeType.value
    )

  fun updateNoticeType(newNoticeType: String) {
    this.findCurrentNoticeType.value = newNoticeType
  }

  fun updateSortType(newSort: String) {
    this.findCurrentSortType.value = newSort
  }

  fun updateTab(newTab: String) {
    this.findCurrentTab.value = newTab
  }
}
