/*
 * Backs the live listing screen with its live type, category, search text, replay list and detail
 * state held as Compose state. Categories are loaded once, and the current filters become paged
 * fetches from liveService. Filter setters and interact re-run the list through refresh, while
 * loadLiveDetail and loadReplay fill their own state separately.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.ChangeDetailCollected
import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.service.CourseService
import com.sylarix.trainapp.service.LiveItem
import com.sylarix.trainapp.service.LiveService
import com.sylarix.trainapp.service.ReplayItem
import com.sylarix.trainapp.service.TrainListService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveViewModel @Inject constructor(
  val player: ExoPlayer,
  private val liveService: LiveService,
  private val courseService: CourseService,
  private val trainListService: TrainListService,
) : PagedViewModel<LiveItem>() {

  val liveCurrentLiveType = mutableStateOf("ALL")

  /**
   * Starts with only a placeholder entry that has an empty value, which fetchData sends as a null
   * category.
   */
  val liveCategoryList = mutableStateOf<List<Classify>>(
    listOf(
      Classify(
       App.context.getString(R.string.live_classification), ""
      )
    )
  )
  val selectedLiveCategory = mutableStateOf<Classify?>(null)

  val searchText = mutableStateOf("")

  val replayList = mutableStateOf<List<ReplayItem>>(emptyList())

  var liveDetail by mutableStateOf<LiveItem?>(null)

  init {
    player.prepare()
  }

  override suspend fun initData() {

    // A non-null selection means categories were already loaded, so later calls skip the request
    // and keep the user's choice.
    if (selectedLiveCategory.value != null) {
      return
    }
    val list = courseService.getCourseTopClassify(null, "torlevo")
    // The placeholder is put first. For example, two fetched categories give three entries, and
    // firstOrNull then selects the placeholder.
    liveCategoryList.value = listOf(
      Classify(
        App.context.getString(R.string.live_classification), ""
      )
    ) + list
    selectedLiveCategory.value = liveCategoryList.value.firstOrNull()

  }

  fun updateLiveType(newLiveType: String) {
    this.liveCurrentLiveType.value = newLiveType
    this.refresh()
  }


  /**
   * Empty live type, category value and search text are each sent as null. For example, search
   * text "" becomes null, while "abc" is passed as is.
   */
  override suspend fun fetchData(page: Long, size: Long) =
    liveService.fetchLives(
      TrainDataStore.getSyncLoginData().currentBranchType,
      null,
      liveCurrentLiveType.value.let {
        if (it.isEmpty()) {
          null
        } else {
          it
        }
      },
      selectedLiveCategory.value?.value?.let {
        if (it.isEmpty()) {
          null
        } else {
          it
        }
      },
      size,
      page,
      searchText.value.let {
        if (it.isEmpty()) {
          null
        } else {
          it
        }
      }
    )


  fun loadLiveDetail(channelId: Long) {
    // Runs on the IO dispatcher and looks up the channel id with every filter null. liveDetail
    // stays unchanged when no item comes back.
    viewModelScope.launch(Dispatchers.IO) {
      val page = liveService.fetchLives(
        TrainDataStore.getSyncLoginData().currentBranchType,
        channelId.toString(),
        null,
        null,
        null,
        null,
        null
      )
      if (page.data.isNotEmpty()) {
        liveDetail = page.data[0]
      }
    }
  }

  suspend fun loadReplay(channelId: Long) {
    replayList.value = liveService.fetchReplay(channelId)
    LogUtils.d("replayList.value", replayList.value.toString())
  }

  fun selectLiveCategory(item: Classify) {
    this.selectedLiveCategory.value = item
    this.refresh()
  }

  fun interact(changeDetailCollected: ChangeDetailCollected) {
    // refresh is called only after the collect-change request returns.
    viewModelScope.launch(Dispatchers.IO) {
      trainListService.changeDetailCollected(changeDetailCollected)
      refresh()
    }
  }
}
