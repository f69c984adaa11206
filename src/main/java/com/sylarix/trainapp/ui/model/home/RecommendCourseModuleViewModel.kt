/*
 * Serves recommended courses in two ways. Paged loading goes through PagedViewModel, whose
 * fetchData hook pulls pages of module data for the user's branch type. A separate one-shot list
 * in recommendCourseData is filled by loadRecommendCourseData on an IO coroutine. Both take the
 * branch type from login data read once at construction.
 */
package com.sylarix.trainapp.ui.model.home

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.service.HomePageService
import com.sylarix.trainapp.service.LoginInfo
import com.sylarix.trainapp.ui.model.PagedViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class RecommendCourseModuleViewModel @Inject constructor(
    private val homePageService: HomePageService
): PagedViewModel<CourseInfo>()  {
    val loginInfo: LoginInfo = TrainDataStore.getSyncLoginData()
    var moduleDataListMap = mutableStateOf<Map<String, List<CourseInfo>>>(emptyMap())
    val recommendCourseData = mutableStateOf<List<CourseInfo>>(emptyList())

    private val page = mutableStateOf<Map<String, Long>>(emptyMap())
    private val total = mutableStateOf<Map<String, Long>>(emptyMap())

    /**
     * Overrides the paging hook. The page and size values pass straight to the service, with the
     * branch type from loginInfo added as the first argument.
     */
    override suspend fun fetchData(page: Long, size: Long): Page<CourseInfo> {
        return homePageService.getRecommendCourseModuleData(
            loginInfo.currentBranchType,
            page,
            size
        )
    }

    fun loadRecommendCourseData() {
        viewModelScope.launch(Dispatchers.IO) {
            // 第一个参数使用默认值
            val fetchRecommendCourseData = homePageService.getRecommendCourseData(branchType = loginInfo.currentBranchType)
            // Replaces the whole list in one write. Each call to loadRecommendCourseData starts a
            // new request rather than appending to the list.
            recommendCourseData.value = fetchRecommendCourseData
        }
    }
    fun nextFindPage() {
    }
}
