/*
 * Declares Retrofit endpoints for a training program. fetchClass is a paged class list, and the
 * other GETs fetch detail, address, stages, tasks, materials, students, groups, course schedule
 * and voting rules for one program. POSTs record interactions, request a document preview link,
 * submit a QR attendance scan and submit a question. A non-null programCode ties the per-program
 * GETs together, while nullable filters such as groupCode, scheduleStage and codeValue are left
 * out of the URL when null. fetchClass is marked @Paged(isPubResp = true), unlike the plain @Paged
 * used by the other paged clients in this package.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.service.AddressInfo
import com.sylarix.trainapp.service.AllStudentInfo
import com.sylarix.trainapp.service.ChangeDetailCollected
import com.sylarix.trainapp.service.DetailCollected
import com.sylarix.trainapp.service.Materials
import com.sylarix.trainapp.service.PPTData
import com.sylarix.trainapp.service.QrCodeData
import com.sylarix.trainapp.service.QuestionBody
import com.sylarix.trainapp.service.QuestionResult
import com.sylarix.trainapp.service.ScheduleStageInfo
import com.sylarix.trainapp.service.StageCourseInfo
import com.sylarix.trainapp.service.StageTaskInfo
import com.sylarix.trainapp.service.TrainClass
import com.sylarix.trainapp.service.TrainClassDetail
import com.sylarix.trainapp.service.UserGroupInfo
import com.sylarix.trainapp.service.VotingRules
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * fetchStageTask and fetchCurrentStageTask hit the same path, and the second only adds
 * scheduleStage. Calling it with a null scheduleStage therefore sends exactly the request
 * fetchStageTask sends. fetchCollected reads a DetailCollected and changeDetailCollected writes
 * one.
 */
interface TrainListRetrofitClient {
    /// 获取我的课程列表
    /// 参数：programName(课程名称)，状态trainState(：ALL-全部， RUNNING-进行中， NOT_STARTED-未开始， FINISHED-已结束)
    @Paged(isPubResp = true)
    @GET("api/mobile/my-course-program-list")
    suspend fun fetchClass(
        @Query("size")size: Long,
        @Query("page")page: Long,
        @Query("programName")programName: String?,
        @Query("trainCode")trainCode: String,
        @Query("trainState")trainState: String?,
    ): Page<TrainClass>

    //查询投票剩余次数
    @GET("api/mobile/lt-course-program-culture/remaining-rules")
    suspend fun fetchVotingRules(
        @Query("programCode")programCode: String,
        @Query("codeValue")codeValue: String?,
        ): VotingRules

    /// 获取我的课程详情
    /// 参数：programCode(程code)
    @GET("api/mobile/lt-course-program-detail")
    suspend fun fetchClassDetail(
        @Query("programCode")programCode: String,
    ): TrainClassDetail

    /// 获取课程会议详情地址信息
    @GET("api/mobile/lt-course-program-map-address")
    suspend fun fetchAddressInfo(@Query("programCode") programCode: String,): AddressInfo

    /// 获取课程阶段
    @GET("api/mobile/lt-course-program-stages")
    suspend fun fetchScheduleStage(@Query("programCode") programCode: String,): List<ScheduleStageInfo>

    /// 获取课程阶段任务
    @GET("api/mobile/lt-course-program-schedule-task")
    suspend fun fetchStageTask(@Query("programCode") programCode: String,): List<StageTaskInfo>

    /**
     * Returns a plain List with no page or size parameters, so all materials for the program come
     * back in one response.
     */
    @GET("api/mobile/lt-course-program-material-list")
    suspend fun fetchMaterials(
        @Query("programCode") programCode: String,
    ): List<Materials>

    /**
     * Returns the same AllStudentInfo list type as fetchGroupStudent, so callers can handle the
     * whole-class list and a single group's list alike.
     */
    @GET("api/mobile/lt-course-program-culture-class-president")
    suspend fun fetchAllStudent(
        @Query("programCode") programCode: String,
    ): List<AllStudentInfo>

    /**
     * groupCode is nullable; when it is null Retrofit drops it, and the request carries only
     * programCode.
     */
    @GET("api/mobile/lt-course-program-culture-group-members")
    suspend fun fetchGroupStudent(
        @Query("programCode") programCode: String,
        @Query("groupCode") groupCode: String?,
    ): List<AllStudentInfo>

    /// 获取班级分组
    @GET("api/mobile/lt-course-program-culture-all-group")
    suspend fun fetchAllGroup(@Query("programCode") programCode: String,): List<UserGroupInfo>

    /// 获取当前用户所在分组
    @GET("api/mobile/lt-course-program-culture-current-user-group")
    suspend fun fetchUserGroup(@Query("programCode") programCode: String,): UserGroupInfo

    /// 当前阶段时间范围内的任务
    @GET("api/mobile/lt-course-program-schedule-task")
    suspend fun fetchCurrentStageTask(
        @Query("programCode") programCode: String,
        @Query("scheduleStage") scheduleStage: String?,): List<StageTaskInfo>

    /// 查询交互记录状态
    @GET("api/mobile/lt-interact-record/judge")
    suspend fun fetchCollected(
        @Query("interactType") interactType: String?,
        @Query("sourceFrom") sourceFrom: String?,
        @Query("sourceCode") sourceCode: String?,): DetailCollected

    /// 获取课程安排
    @GET("api/mobile/lt-course-program-course-schedule")
    suspend fun fetchStageCourse(@Query("programCode") programCode: String,): List<StageCourseInfo>


    /**
     * Unlike the other methods, this path has no api/mobile prefix. The link comes back as a
     * string map inside PubRespInfoModel rather than as a typed model.
     */
    @POST("api/wpsOnlineLook/queryWpsOnlineLookOpenLink")
    suspend fun pptLook(@Body body: PPTData): PubRespInfoModel<Map<String,String>>

    /**
     * POSTs to the interact-record path and returns a DetailCollected, the same type
     * fetchCollected returns, so the caller gets the updated state back in the response.
     */
    @POST("api/mobile/lt-interact-record")
    suspend fun changeDetailCollected(@Body body: ChangeDetailCollected): DetailCollected

    /// 提交签到码
    @POST("api/mobile/lt-attendances-qr-code-scan")
    suspend fun qrCodeScan(@Body body: QrCodeData): PubRespInfoModel<String>

    /// 提交提问
    @POST("api/mobile/lt-course-program-askings")
    suspend fun askingQuestion(@Body body: QuestionBody): QuestionResult
}
