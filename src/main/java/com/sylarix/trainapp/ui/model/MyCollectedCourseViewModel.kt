/*
 * Supplies the paged list of collected courses and holds the selected collection sub-tab, which
 * starts as "course". fetchData does not read the tab, so updateTab only changes that state and
 * starts no reload.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.mutableStateOf
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.service.MyService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyCollectedCourseViewModel @Inject constructor(
    private val myService: MyService
) : PagedViewModel<CourseInfo>() {
    
    // 当前收藏子标签
    val currentCollectionTab = mutableStateOf("course")
    
    override suspend fun fetchData(page: Long, rows: Long): Page<CourseInfo> {
        return myService.getMyCourseInteract(
            page = page,
            size = rows
        )
    }
    
    // 更新当前标签
    fun updateTab(newTab: String) {
        currentCollectionTab.value = newTab
    }
}
