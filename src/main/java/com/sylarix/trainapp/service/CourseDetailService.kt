/*
 * Suspend facade over CourseDetailRetrofitClient: each method forwards its arguments unchanged and
 * returns the client's result, with no caching, retry or error handling here. The client comes in
 * through constructor injection. Several lookups default sourceFrom to the course source code and
 * sourceCode to courseCode, so callers that open a course directly pass only the course code.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.common.SourceFrom
import com.sylarix.trainapp.network.CourseDetailRetrofitClient
import javax.inject.Inject
import retrofit2.Call

class CourseDetailService @Inject constructor(
    private val courseDetailRetrofitClient: CourseDetailRetrofitClient
) {
    /**
     * Called with only courseCode, the course is reported as its own source. Callers arriving from
     * elsewhere override sourceFrom and sourceCode together.
     */
    suspend fun getCourseDetail(
        courseCode: String,
        sourceFrom: String = SourceFrom.FromCourse.code,
        sourceCode: String = courseCode
    ): CourseDetail {
        return courseDetailRetrofitClient.getCourseDetail(courseCode, sourceFrom, sourceCode)
    }

    suspend fun getTeacherInfo(teacherCode: String): List<TeacherInfo> {
        return courseDetailRetrofitClient.getTeacherInfo(teacherCode)
    }

    /**
     * Each returned node may nest further chapters in its children list. Read them recursively to
     * reach every chapter.
     */
    suspend fun getCourseDetailDir(
        courseCode: String,
        sourceFrom: String = SourceFrom.FromCourse.code,
        sourceCode: String = courseCode
    ): List<CourseDetailDir> {
        return courseDetailRetrofitClient.getCourseDetailDir(courseCode, sourceFrom, sourceCode)
    }

    suspend fun getCourseChapterExam(courseCode: String): List<ChapterExam> {
        return courseDetailRetrofitClient.getCourseChapterExam(courseCode)
    }

    /**
     * The return type is inferred from the client call, so it changes whenever the client's
     * signature does.
     */
    suspend fun joinCourse(joinCourseReq: JoinCourseReq) = courseDetailRetrofitClient.joinCourse(joinCourseReq)

    suspend fun joinChapter(joinChapterReq: JoinChapterReq): JoinChapterResp {
        return courseDetailRetrofitClient.joinChapter(joinChapterReq)
    }

    suspend fun queryTraceLog(
        courseCode: String,
        sourceFrom: String = SourceFrom.FromCourse.code,
        sourceCode: String = courseCode
    ): LearnLog {
        return courseDetailRetrofitClient.queryTraceLog(courseCode, sourceFrom, sourceCode)
    }

    /**
     * Unlike the others, this is not suspending. The returned Call sends nothing until the caller
     * runs execute or enqueue on it.
     */
    fun traceLog(traceLog: TraceLog): Call<Unit> = courseDetailRetrofitClient.traceLog(traceLog)

    suspend fun getRecommendCourses(courseCode: String): List<CourseDetail> {
        return courseDetailRetrofitClient.getRecommendCourses(courseCode)
    }

    /**
     * With the defaults only objectCode is needed, and page 0 with size 5 is requested. page and
     * size are nullable, so null can be passed through to the client.
     */
    suspend fun getCourseDetailEvaluate(
        page: Long? = 0,
        size: Long? = 5,
        objectCode: String,
        evaluateFrom: String = "course",
        parentId: String = "0",
        evaluationObject: String = "online-course-content"

    ): Page<CourseEvaluate> {
        return courseDetailRetrofitClient.getCourseDetailEvaluate(
            page,
            size,
            objectCode,
            evaluateFrom,
            parentId, evaluationObject
        )
    }

    suspend fun getCourseOwnEvaluate(
        sourceCode: String,
        objectCode: String,

        ): PubRespInfoModel<List<OwnEvaluate>> =
        courseDetailRetrofitClient.getCourseOwnEvaluate(sourceCode, objectCode)

    /**
     * Forwards to the client's getOnlineEvaluationTemplate. Offline templates go through
     * getOfflineEvaluationTemplate instead.
     */
    suspend fun getOnlineAndTrainEvaluationTemplate(
        evaluationType: String,
        sourceCode: String

    ): PubRespInfoModel<List<EvaluateInfo>> =

        courseDetailRetrofitClient.getOnlineEvaluationTemplate(evaluationType, sourceCode)

    suspend fun submitCourseEvaluation(body: List<EvaluateInfo>): PubRespInfoModel<String> =
        courseDetailRetrofitClient.submitCourseEvaluation(body)

    suspend fun submitClassEvaluation(body: List<EvaluateInfo>): PubRespInfoModel<String> =
        courseDetailRetrofitClient.submitClassEvaluation(body)

    /**
     * The result is a bare list rather than one wrapped in PubRespInfoModel, so no response
     * envelope is available to check.
     */
    suspend fun getOfflineEvaluationTemplate(
        programCode: String,
        satisfactionEvaluate: String,
        courseCode: String

    ): List<EvaluateInfo> =

        courseDetailRetrofitClient.getOfflineEvaluationTemplate(
            programCode,
            satisfactionEvaluate, courseCode
        )

    /**
     * The return type is inferred from the client, as with joinCourse.
     */
    suspend fun queryWpsOnlineLookOpenLink(wpsOnlineLookReq: WpsOnlineLookReq) =
        courseDetailRetrofitClient.queryWpsOnlineLookOpenLink(wpsOnlineLookReq)

}
