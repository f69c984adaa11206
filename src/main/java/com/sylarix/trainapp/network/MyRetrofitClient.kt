/*
 * Declares Retrofit endpoints for the current user's own records: the courses, course sets, cases
 * and notices they interacted with, their learn log, monthly schedule and teaching statistics,
 * study targets, teacher profile, same-day schedule and personal evaluations. Every method is a
 * suspend function, so it must be called from a coroutine. Retrofit builds each request from the
 * annotations and turns the response into the declared return type. Paged calls send page and size
 * as query parameters and return Page, while the others return a bare model, a List or
 * PubRespInfoModel. Every query argument is nullable, and Retrofit leaves any that is null out of
 * the URL.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.service.Content
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.service.NewsItem
import com.sylarix.trainapp.service.PersonalEvaluations
import com.sylarix.trainapp.service.ScheduleDetail
import com.sylarix.trainapp.service.SpecialItem
import com.sylarix.trainapp.service.TeachingStatistics
import com.sylarix.trainapp.service.UserStudyItem
import com.sylarix.trainapp.service.UserTeacherInfo
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The four interact-record methods take the same interactType, page and size and differ only in
 * path and item type, so callers choose by content kind. getTeacherSchedule wraps its List<String>
 * in PubRespInfoModel, while getTeachingStatistics returns TeachingStatistics directly, so callers
 * unwrap the two differently even though both take the same month argument.
 */
interface MyRetrofitClient {
    /// 我的学习
    /// 参数：interactType( 1:点赞，2:评论，3：收藏 ，4:推荐)，page，size
    @Paged
    @GET("api/mobile/lt-interact-record/my-course-interact")
    suspend fun getMyCourseInteract(
        @Query("interactType")interactType: String?,
        @Query("page")page: Long?,
        @Query("size")size: Long?)
    : Page<CourseInfo>

    /// 我的学习
    /// 参数：interactType( 1:点赞，2:评论，3：收藏 ，4:推荐)，page，size
    @Paged
    @GET("api/mobile/lt-interact-record/my-courseSet-interact")
    suspend fun getMyCourseSetInteract(
        @Query("interactType")interactType: String?,
        @Query("page")page: Long?,
        @Query("size")size: Long?)
    : Page<SpecialItem>

    /// 找人交互记录
    /// 参数：interactType
    @GET("api/mobile/lt-interact-record/my-case-interact")
    @Paged
    suspend fun getMyCaseInteract(
        @Query("interactType")interactType: String?,
        @Query("page")page: Long?,
        @Query("size")size: Long?): Page<Content>

    /// 公告交互记录
    /// 参数：interactType
    @GET("api/mobile/lt-interact-record/my-notice-interact")
    @Paged
    suspend fun getMyNoticeInteract(
    @Query("interactType")interactType: String?,
    @Query("page")page: Long?,
    @Query("size")size: Long?): Page<NewsItem>

    /// 我的教务--学习记录 历史记录
    @Paged
    @GET("api/mobile/counter-analyse-results/my-learn-log")
    suspend fun getMyLearnLog(
        @Query("learnType")learnType: String?,//(移动班级培训传入的值为：mobile-program)
        @Query("canLearn")canLearn: String?,//是否可学（ON：可学，OFF：不可学）
        @Query("trainCode")trainCode: String?,//传入的值为：PROGRAM
        @Query("customers")customers: String?,//传入的值为：1
        @Query("page")page: Long?,//页码
        @Query("size")size: Long?, //页容量
    ):Page<CourseInfo>

    /// 获取用户培训日程项
    /// 参数：month 上个月或者下个月
    @GET("api/mobile/monthly-arrangement")
    suspend fun getTeacherSchedule(@Query("month") month:String?)
    : PubRespInfoModel<List<String>>

    /// 获取老师培训项与教学统计
    /// 参数：month 上个月或者下个月
    @GET("api/mobile/monthly-teaching-statistics")
    suspend fun getTeachingStatistics(@Query("month") month:String?)
    : TeachingStatistics

    /// 目标学习数量
    /// 参数：systemType (STUDY:大学, EXAM:考试, POLL:调查)
    @GET("api/mobile/get-user-study")
    suspend fun getUserStudy(@Query("systemType")systemType:String?)
            :List<UserStudyItem>

    /// 获取教师个人信息
    @GET("api/mobile/get-user-teacher-info")
    suspend fun getUserTeacherInfo():UserTeacherInfo
    /// 获取同一天的日程项
    /// 参数：day 年月日
    @GET("api/mobile/sameDay-schedule")
    suspend fun getScheduleDetail(@Query("day") day:String?): ScheduleDetail

    /**
     * Takes no arguments, so the request is just this relative path resolved against the client's
     * base URL.
     */
    @GET("api/mobile/get-personal-evaluations")
    suspend fun getPersonalEvaluations(): PersonalEvaluations
}
