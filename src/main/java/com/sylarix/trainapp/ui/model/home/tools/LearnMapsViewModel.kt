/*
 * Pages learning maps, filtered by a type that starts at "1" and by an optional top
 * classification. updateType and selectTopClassify each set their state before calling refresh, so
 * the restarted paging reads the new filter in fetchData.
 */
package com.sylarix.trainapp.ui.model.home.tools

import androidx.compose.runtime.mutableStateOf
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.HomePageService
import com.sylarix.trainapp.service.LearningMaps
import com.sylarix.trainapp.ui.model.PagedViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LearnMapsViewModel @Inject constructor(
    private val homePageService: HomePageService
) : PagedViewModel<LearningMaps>() {
    val learnMapsCurrentType = mutableStateOf("1")
    val selectedTopClassify = mutableStateOf<String?>(null)


    fun updateType(newType: String) {
        learnMapsCurrentType.value = newType
        super.refresh()
    }

    override suspend fun fetchData(page: Long, size: Long): Page<LearningMaps> {
        // An empty or null classification is sent as null, which is the same as having no
        // classification selected.
        return homePageService.getLearningMaps(
            learnMapsCurrentType.value,
            selectedTopClassify.value?.takeIf { it.isNotEmpty() }?.run { selectedTopClassify.value },
            page,
            size
        )
    }

    fun selectTopClassify(item: String) {
        selectedTopClassify.value = item
        super.refresh()
    }
}
