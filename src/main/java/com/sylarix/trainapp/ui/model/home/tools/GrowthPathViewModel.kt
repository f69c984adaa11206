/*
 * Loads growth-path data on IO coroutines into two separate Compose states. fetchGrowthPath fills
 * the top-level list, and fetchGrowthPathDetail fills the list for one type code. Each call
 * replaces its whole list and leaves the other untouched.
 */
package com.sylarix.trainapp.ui.model.home.tools

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.service.HomePageService
import com.sylarix.trainapp.service.LtCourseProgramType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class GrowthPathViewModel @Inject constructor(
    private val homePageService: HomePageService
) : ViewModel() {

    val growthPathData = mutableStateOf<List<LtCourseProgramType>>(emptyList())
    val growthPathDetailData = mutableStateOf<List<LtCourseProgramType>>(emptyList())

    fun fetchGrowthPath() {
        viewModelScope.launch(Dispatchers.IO) {
            val fetchTools = homePageService.fetchGrowthPath()
            growthPathData.value = fetchTools
        }
    }
    /**
     * Calls for different type codes run concurrently, so whichever request finishes last decides
     * the contents of growthPathDetailData.
     */
    fun fetchGrowthPathDetail(typeCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val fetchTools = homePageService.fetchGrowthPathDetail(typeCode)
            growthPathDetailData.value = fetchTools
        }
    }
}
