/*
 * Forwards home-page requests to HomePageRetrofitClient, one suspend method per endpoint, each
 * passing its arguments through and returning whatever the client returns. The service adds only
 * defaults: fixed strings, page numbers and sizes, and values read from login data. Every method
 * must be called from a coroutine, and exceptions thrown by the client reach the caller unchanged.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.HomePageRetrofitClient
import javax.inject.Inject

class HomePageService @Inject constructor(private val homePageRetrofitClient: HomePageRetrofitClient) {
    /**
     * The login object is fetched once when the service is built; defaults below read its fields
     * each time a call leaves them out.
     */
    private val loginInfo = TrainDataStore.syncLoginData
    suspend fun getBannerList(branchType: String, bannerType: String = "appBanner"): List<BannerItem> =
        homePageRetrofitClient.getBannerList(branchType = branchType, bannerType = bannerType)

    suspend fun fetchLastCourse(branchType: String, trainCode: String, size: Long = 1L): LastTrain = homePageRetrofitClient.fetchLastCourse(branchType = branchType, trainCode = trainCode, size = size)

    /**
     * The return type is inferred from the client call, so it changes if the client's signature
     * changes.
     */
    suspend fun fetchLastJoinTask(trainCode: String = loginInfo.sys_student.trainCode) = homePageRetrofitClient.fetchLastJoinTask(trainCode = trainCode)

    suspend fun fetchUnreadMessageCount() = homePageRetrofitClient.fetchUnreadMessageCount()

    suspend fun getMyPageSetting(
        branchType: String,
        navigationType: String = "home",
        pageViewType: String = "mob"
    ): PubRespInfoModel<List<MySet>> = homePageRetrofitClient.getMyPageSetting(branchType, navigationType, pageViewType)

    /**
     * Without arguments, this asks for page 0 with 10 items under the current branch type.
     */
    suspend fun getRecommendCourseModuleData(
        branchType: String = loginInfo.currentBranchType,
        page: Long = 0L,
        size: Long = 10L
    ): Page<CourseInfo> = homePageRetrofitClient.getRecommendCourseModuleData(branchType, page, size)

    /**
     * size comes first but has a default, so callers name branchType, as in
     * getRecommendCourseData(branchType = b).
     */
    suspend fun getRecommendCourseData(size: Long = 5L, branchType: String): List<CourseInfo> = homePageRetrofitClient.getRecommendCourseData(branchType, size)

    suspend fun fetchMoreTools(branchType: String, navTheme: String): List<MoreTools> =
        homePageRetrofitClient.fetchMoreTools(branchType = branchType, navTheme = navTheme)

    suspend fun getLecturerClassify(branchType: String = loginInfo.currentBranchType, category: String = "course") =
        homePageRetrofitClient.getLecturerClassify(branchType = branchType, category = category)

    /**
     * cateGory is sent as the client's category, null included; the default sort orders by
     * total_course_hours descending.
     */
    suspend fun getLecturerList(
        cateGory: String? = null,
        sort: String = "total_course_hours,DESC",
        name: String,
        page: Long = 0,
        size: Long = 10
    ): Page<LecturerInfo> = homePageRetrofitClient.getLecturerList(category = cateGory, sort = sort, name = name, page = page, size = size)

    /**
     * Forwards to the client's fetchLearningMaps, passing a null gameMapClassify on unchanged.
     */
    suspend fun getLearningMaps(
        type: String,
        gameMapClassify: String? = null,
        page: Long = 0,
        size: Long = 10
    ): Page<LearningMaps> = homePageRetrofitClient.fetchLearningMaps(
        type = type,
        gameMapClassify = gameMapClassify,
        page = page,
        size = size
    )

    suspend fun fetchGrowthPath(): List<LtCourseProgramType> = homePageRetrofitClient.fetchGrowthPath()

    suspend fun fetchGrowthPathDetail(typeCode: String): List<LtCourseProgramType> = homePageRetrofitClient.fetchGrowthPathDetail(typeCode)


}
