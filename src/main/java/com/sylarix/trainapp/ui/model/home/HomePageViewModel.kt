/*
 * Holds the home page's data as Compose state that the screen reads and recomposes on. Each loader
 * launches its own IO coroutine in viewModelScope, asks HomePageService and writes the result into
 * one state. The loaders are therefore independent and may run in any order or again; the result
 * written last wins. The banner and last-train requests use loginInfo, which is read from
 * TrainDataStore once at construction, so only a new view model sees a later branch or student
 * change.
 */
package com.sylarix.trainapp.ui.model.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.BannerItem
import com.sylarix.trainapp.service.HomePageService
import com.sylarix.trainapp.service.LastJoinTask
import com.sylarix.trainapp.service.LastTrain
import com.sylarix.trainapp.service.LoginInfo
import com.sylarix.trainapp.service.MySet
import com.sylarix.trainapp.service.UnreadMessageCount
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 首页：轮播图、最近的培训班、最近的任务、未读消息数和"我的"页面设置
 */
@HiltViewModel
class HomePageViewModel @Inject constructor(
    private val homePageService: HomePageService
) : ViewModel() {
    /**
     * Login data is read once at construction, like the other home view models.
     */
    private val loginInfo: LoginInfo = TrainDataStore.getSyncLoginData()

    // 轮播图
    val bannerList = mutableStateOf(listOf<BannerItem>())

    // 最近的培训班，null 表示尚未加载
    val lastTrain = mutableStateOf<LastTrain?>(null)

    // 最近参加的任务
    var lastJoinTask by mutableStateOf(listOf<LastJoinTask>())

    // 未读消息数
    val unreadMessageCount = mutableStateOf(UnreadMessageCount())

    // "我的"页面设置
    val mySetData = mutableStateOf(listOf<MySet>())

    fun getBanner() {
        viewModelScope.launch(Dispatchers.IO) {
            bannerList.value = homePageService.getBannerList(loginInfo.currentBranchType)
        }
    }

    fun getLastTrain() {
        viewModelScope.launch(Dispatchers.IO) {
            lastTrain.value = homePageService.fetchLastCourse(
                loginInfo.currentBranchType,
                loginInfo.sys_student.trainCode
            )
        }
    }

    fun getLastJoinTask() {
        viewModelScope.launch(Dispatchers.IO) {
            // lastJoinTask is a delegated property, so it is assigned directly instead of through
            // .value like the other states.
            lastJoinTask = homePageService.fetchLastJoinTask()
        }
    }

    fun fetchUnreadMessageCount() {
        viewModelScope.launch(Dispatchers.IO) {
            unreadMessageCount.value = homePageService.fetchUnreadMessageCount()
        }
    }
}
