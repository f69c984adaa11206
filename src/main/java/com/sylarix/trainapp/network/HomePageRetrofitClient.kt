/*
 * Declares Retrofit calls that feed the home page: growth-path program types, learning maps,
 * banners, lecturer classifications and lists, recommended courses, the user's page settings,
 * unread message count, last joined tasks and courses, and more-tools navigation. Unlike the other
 * clients, most parameters here are non-null, so callers must supply them. Only gameMapClassify
 * and getLecturerList's category may be null.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.service.BannerItem
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.service.LastJoinTask
import com.sylarix.trainapp.service.LastTrain
import com.sylarix.trainapp.service.LearningMaps
import com.sylarix.trainapp.service.LecturerClassify
import com.sylarix.trainapp.service.LecturerInfo
import com.sylarix.trainapp.service.LtCourseProgramType
import com.sylarix.trainapp.service.MoreTools
import com.sylarix.trainapp.service.MySet
import com.sylarix.trainapp.service.UnreadMessageCount
import retrofit2.http.GET
import retrofit2.http.Query

interface HomePageRetrofitClient {
    @GET("api/mobile/lt-course-program-type-top")
    suspend fun fetchGrowthPath(): List<LtCourseProgramType>

    /**
     * Returns the same model type as fetchGrowthPath, narrowed by typeCode.
     */
    @GET("api/mobile/lt-course-program-type")
    suspend fun fetchGrowthPathDetail(
        @Query("typeCode") typeCode: String
    ): List<LtCourseProgramType>

    /**
     * gameMapClassify defaults to null, so callers can skip it by using named arguments, and a
     * null value is left out of the query.
     */
    @GET("api/mobile/lt-game-map-list")
    @Paged
    suspend fun fetchLearningMaps(
        @Query("type") type: String,
        @Query("gameMapClassify") gameMapClassify: String? = null,
        @Query("page") page: Long,
        @Query("size") size: Long
    ): Page<LearningMaps>


    @GET("api/mobile/lt-banners")
    suspend fun getBannerList(
        @Query("branchType") branchType: String,
        @Query("bannerType") bannerType: String
    ): List<BannerItem>

    /**
     * Uses the same path as the course and find classify calls but parses the result into
     * LecturerClassify.
     */
    @GET("api/mobile/classify-top-list")
    suspend fun getLecturerClassify(
        @Query("branchType") branchType: String,
        @Query("category") category: String
    ): List<LecturerClassify>

    @GET("api/mobile/lt-teacher-infos/get")
    @Paged
    suspend fun getLecturerList(
        @Query("category") category: String?,
        @Query("sort") sort: String,
        @Query("name") name: String,
        @Query("page") page: Long,
        @Query("size") size: Long
    ): Page<LecturerInfo>

    /**
     * Two methods share recommend-course: this one sends only size and expects a bare list, while
     * the paged one below also sends page and expects a Page.
     */
    @GET("api/mobile/recommend-course")
    suspend fun getRecommendCourseData(
        @Query("branchType") branchType: String,
        @Query("size") size: Long
    ): List<CourseInfo>

    @GET("api/mobile/recommend-course")
    @Paged
    suspend fun getRecommendCourseModuleData(
        @Query("branchType") branchType: String,
        @Query("page") page: Long,
        @Query("size") size: Long,
    ): Page<CourseInfo>

    /**
     * Only this call in the file wraps its list in PubRespInfoModel.
     */
    @GET("api/mobile/lt-page-view-settings-my")
    suspend fun getMyPageSetting(
        @Query("branchType") branchType: String,
        @Query("navigationType") navigationType: String,
        @Query("pageViewType") pageViewType: String
    ): PubRespInfoModel<List<MySet>>


    @GET("api/mobile/lt-messages-unread-count")
    suspend fun fetchUnreadMessageCount(): UnreadMessageCount

    /**
     * Both last-join calls are keyed by trainCode.
     */
    @GET("api/mobile/fetch-last-join-tasks")
    suspend fun fetchLastJoinTask(@Query("trainCode") trainCode: String): List<LastJoinTask>

    @GET("api/mobile/fetch-last-join-course-program")
    suspend fun fetchLastCourse(
        @Query("branchType") branchType: String,
        @Query("trainCode") trainCode: String,
        @Query("size") size: Long
    ): LastTrain

    @GET("api/mobile/lt-category-navigates")
    suspend fun fetchMoreTools(
        @Query("branchType") branchType: String,
        @Query("navTheme") navTheme: String
    ): List<MoreTools>
}
