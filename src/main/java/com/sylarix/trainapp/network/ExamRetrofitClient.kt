/*
 * Declares Retrofit calls for exams: paged exam lists, paper questions and their analysis,
 * submission, exam and result info, and the wrong-question book with clearing and counts.
 * Questions and their analysis are both selected by the testPaperCode, examCode and examCount
 * triple.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.Paged
import com.sylarix.trainapp.service.ExamItem
import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.service.SubmitExamData
import com.sylarix.trainapp.service.calNum
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ExamRetrofitClient {
    @GET("api/mobile/lt-test-papers-list")
    @Paged
    suspend fun fetchExamList(
        @Query("size") size: Long?,
        @Query("page") page: Long?,
        @Query("dataCate") dataCate: String?,
        @Query("examType") examType: String?,
        @Query("examState") examState: String?,
        @Query("trainCode") trainCode: String?,
    ): Page<ExamItem>

    /**
     * examCount is a non-null Long, so it is always sent, unlike the nullable codes.
     */
    @GET("api/mobile/lt-test-papers-detail")
    suspend fun fetchExamDetail(
        @Query("testPaperCode") testPaperCode: String?,
        @Query("examCode") examCode: String?,
        @Query("examCount") examCount: Long,
    ): List<QuestionItems>

    @GET("api/mobile/lt-test-papers-analysis-detail")
    suspend fun fetchExamAnalysis(
        @Query("testPaperCode") testPaperCode: String?,
        @Query("examCode") examCode: String?,
        @Query("examCount") examCount: Long,
    ): List<QuestionItems>

    @POST("api/mobile/lt-test-papers-submit")
    suspend fun submitExam(@Body body: SubmitExamData): ExamItem

    @GET("api/mobile/lt-exam-info")
    suspend fun fetchExamInfo(
        @Query("testPaperCode") testPaperCode: String?,
        @Query("examCode") examCode: String?,
        @Query("trainCode") trainCode: String?,
    ): ExamItem

    /**
     * fetchTestInfo and fetchTestInfoById share this path and differ only in which query keys
     * identify the result.
     */
    @GET("api/mobile/lt-test-papers-result")
    suspend fun fetchTestInfo(
        @Query("testPaperCode") testPaperCode: String?,
        @Query("examCode") examCode: String?,
        @Query("trainCode") trainCode: String?,
    ): ExamItem

    @GET("api/mobile/lt-test-papers-result")
    suspend fun fetchTestInfoById(
        @Query("courseProgramId") courseProgramId: String?,
        @Query("scheduleExamInfoId") scheduleExamInfoId: String?,
        ): ExamItem

    @GET("api/mobile/lt-question-show-wrong")
    @Paged
    suspend fun fetchWrongQuestion(
        @Query("size") size: Long?,
        @Query("page") page: Long?
    ): Page<QuestionItems>

    /**
     * Sends the strings as a JSON array body and declares no result; a non-2xx response makes the
     * suspend call throw HttpException.
     */
    @POST("api/mobile/remove-wrong-question")
    suspend fun clearWrong(@Body body: List<String>)

    /**
     * Returns the wrong-question counts as calNum, narrowed by dataCate.
     */
    @GET("api/mobile/lt-question-wrong-cal")
    suspend fun fetchWrongCal(
        @Query("dataCate") dataCate: String?
    ): calNum
}
