/*
 * Backs a paged list of vehicle videos filtered by a two-level classify, and holds the ExoPlayer
 * used for playback. initData loads the top level once; selectTopClassify and selectSubClassify
 * then change the filter and call refresh, and fetchData reads the current selection for each
 * page. The player is prepared when the model is built and released in onCleared, so it must not
 * be used after that.
 */
package com.sylarix.trainapp.ui.model.home.tools

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.service.CourseService
import com.sylarix.trainapp.service.VehicleVideoItem
import com.sylarix.trainapp.service.VehicleVideoService
import com.sylarix.trainapp.ui.model.PagedViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VehicleVideoViewModel @Inject constructor(
    val player: ExoPlayer,
    private val vehicleVideoService: VehicleVideoService,
    private val courseService: CourseService,
) : PagedViewModel<VehicleVideoItem>() {

    /**
     * Seeded with the "all" entry, whose value is an empty string, so the list is not empty before
     * initData finishes.
     */
    val topClassifyList = mutableStateOf(listOf(Classify(App.context.getString(R.string.all) , "")))
    val subClassifyList = mutableStateOf(emptyList<Classify>())
    val selectedTopClassify = mutableStateOf<Classify?>(null)
    val selectedSubClassify = mutableStateOf<Classify?>(null)

    val showDetail = mutableStateOf(false)
    val currItem = mutableStateOf<VehicleVideoItem?>(null)

    init {
        player.prepare()
    }

    override suspend fun initData() {
        // Once a top classify is selected, later calls return early and keep the loaded list and
        // the user's choice.
        if (selectedTopClassify.value != null) {
            return
        }

        val classifyList = courseService.getCourseTopClassify(category = "vehicleVideo")
        topClassifyList.value = arrayListOf(Classify(App.context.getString(R.string.all) , "")).apply {
            addAll(classifyList)
        }
        // The list always holds at least the "all" entry, so this selects "all" and the null
        // branch is never taken.
        selectedTopClassify.value = topClassifyList.value.run {
            if (isEmpty()) null else get(0)
        }
    }

    fun fetchClassifySub(classifyCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = courseService.getSubClassify("vehicleVideo", classifyCode)
            subClassifyList.value = result
        }
    }

    /**
     * The top classify code is sent as category and the selected sub classify code, if any, as
     * subcategory;
     * picking "all" sends an empty code.
     */
    override suspend fun fetchData(page: Long, pageSize: Long): Page<VehicleVideoItem> {
        return vehicleVideoService.getVehicleVideoList(
            category = selectedTopClassify.value?.value,
            subcategory = selectedSubClassify.value?.value,
            page = page,
            size = pageSize
        )
    }

    fun selectTopClassify(item: Classify) {
        selectedTopClassify.value = item
        // Cleared before refresh so the next page request does not pair the new category with the
        // old subcategory; the sub list loads on its own coroutine and refresh does not wait for
        // it.
        selectedSubClassify.value = null
        fetchClassifySub(item.value)
        refresh()
    }

    fun selectSubClassify(item: Classify) {
        selectedSubClassify.value = item
        refresh()
    }

    override fun onCleared() {
        super.onCleared()
        player.release()
    }
}
