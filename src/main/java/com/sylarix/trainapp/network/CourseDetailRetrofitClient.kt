/*
 * Declares the Retrofit API for a course detail screen: directory and detail lookups, joining
 * courses and chapters, chapter exams, recommendations, evaluation templates, submissions and
 * lists, learning trace logs, teacher info and an online look link. Each method except traceLog is
 * a suspend call that returns the parsed body, either directly or wrapped in PubRespInfoModel.
 * traceLog returns a Call, so the caller decides when and how it runs. The evaluation list takes
 * page and size query values and is marked @Paged.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.service.ChapterExam
import com.sylarix.trainapp.service.CourseDetail
import com.sylarix.trainapp.service.CourseDetailDir
import com.sylarix.trainapp.service.CourseEvaluate
import com.sylarix.trainapp.service.EvaluateInfo
import com.sylarix.trainapp.service.JoinChapterReq
import com.sylarix.trainapp.service.JoinChapterResp
import com.sylarix.trainapp.service.JoinCourseReq
import com.sylarix.trainapp.service.LearnLog
import com.sylarix.trainapp.service.OwnEvaluate
import com.sylarix.trainapp.service.TeacherInfo
import com.sylarix.trainapp.service.TraceLog
import com.sylarix.trainapp.service.WpsOnlineLookReq
import com.sylarix.trainapp.service.WpsOnlineLookResp
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CourseDetailRetrofitClient {
    /**
     * courseCode, sourceFrom and sourceCode form the same key triple used by getCourseDetail and
     * queryTraceLog.
     */
    @GET("api/mobile/lt-course-detail-dir")
    suspend fun getCourseDetailDir(
        @Query("courseCode") courseCode: String,
        @Query("sourceFrom") sourceFrom: String,
        @Query("sourceCode") sourceCode: String,
    ): List<CourseDetailDir>

    @GET("api/mobile/lt-course-detail")
    suspend fun getCourseDetail(
        @Query("courseCode") courseCode: String,
        @Query("sourceFrom") sourceFrom: String,
        @Query("sourceCode") sourceCode: String,
    ): CourseDetail

    @POST("api/mobile/lt-join-course-reports/join")
    suspend fun joinCourse(@Body joinCourseReq: JoinCourseReq): PubRespInfoModel<Unit>

    /**
     * Returns a plain JoinChapterResp, unlike joinCourse whose result is wrapped in
     * PubRespInfoModel.
     */
    @POST("api/mobile/lt-join-chapter/join")
    suspend fun joinChapter(@Body joinChapterReq: JoinChapterReq): JoinChapterResp

    @GET("api/mobile/lt-course-chapter-exam")
    suspend fun getCourseChapterExam(@Query("courseCode") courseCode: String): List<ChapterExam>


    @GET("api/mobile/lt-course-infos/findCourseByCourseKeys")
    suspend fun getRecommendCourses(@Query("courseCode") courseCode: String): List<CourseDetail>

    /**
     * Takes the same EvaluateInfo list body as submitClassEvaluation and differs from it only by
     * path.
     */
    @POST("api/mobile/lt-evaluate-trajectories-comment")
    suspend fun submitCourseEvaluation(@Body body: List<EvaluateInfo>): PubRespInfoModel<String>

    @POST("api/mobile/lt-evaluate-trajectories")
    suspend fun submitClassEvaluation(@Body body: List<EvaluateInfo>): PubRespInfoModel<String>

    @GET("api/mobile/lt-evaluate-trajectories-list")
    @Paged
    suspend fun getCourseDetailEvaluate(
        @Query("page") page: Long?,
        @Query("size") size: Long?,
        @Query("objectCode") objectCode: String,
        @Query("evaluateFrom") evaluateFrom: String,
        @Query("parentId") parentId: String,
        @Query("evaluationObject") evaluationObject: String,
    ): Page<CourseEvaluate>

    @GET("api/mobile/lt-evaluate-trajectories-trace")
    suspend fun getCourseOwnEvaluate(
        @Query("sourceCode") sourceCode: String,
        @Query("objectCode") objectCode: String,
    ): PubRespInfoModel<List<OwnEvaluate>>

    @GET("api/mobile/lt-evaluate-train-itemName")
    suspend fun getOnlineEvaluationTemplate(
        @Query("evaluationType") evaluationType: String,
        @Query("sourceCode") sourceCode: String,
    ): PubRespInfoModel<List<EvaluateInfo>>

    /**
     * The offline template comes back as a bare list, while the online variant is wrapped in
     * PubRespInfoModel, so callers unwrap the two differently.
     */
    @GET("api/mobile/lt-evaluate-code-itemName")
    suspend fun getOfflineEvaluationTemplate(
        @Query("programCode") programCode: String,
        @Query("satisfactionEvaluate") satisfactionEvaluate: String,
        @Query("courseCode") courseCode: String,
    ): List<EvaluateInfo>

    @GET("api/mobile/counter-trance-logs/query")
    suspend fun queryTraceLog(
        @Query("courseCode") courseCode: String,
        @Query("sourceFrom") sourceFrom: String,
        @Query("sourceCode") sourceCode: String,
    ): LearnLog

    /**
     * Not suspend: the returned Call sends nothing until execute or enqueue is called, so logging
     * can run outside a coroutine.
     */
    @POST("api/mobile/counter-trance-logs/log")
    fun traceLog(@Body traceLog: TraceLog): Call<Unit>

    @GET("api/mobile/lt-teacher-infos/get")
    suspend fun getTeacherInfo(@Query("teacherCode") teacherCode: String): List<TeacherInfo>

    /**
     * Unlike the other endpoints here, its path lies outside api/mobile; the response is wrapped
     * in PubRespInfoModel.
     */
    @POST("api/wpsOnlineLook/queryWpsOnlineLookOpenLink")
    suspend fun queryWpsOnlineLookOpenLink(@Body wpsOnlineLookReq: WpsOnlineLookReq): PubRespInfoModel<WpsOnlineLookResp>

}
