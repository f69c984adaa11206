package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.ExamRetrofitClient
import javax.inject.Inject

/**
 * 考试相关服务类，负责处理考试的提交、查询、错题管理等业务
 * 作用：作为考试功能的统一业务入口，协调远程数据访问与本地数据存储
 */
class ExamService @Inject constructor(
    private val examRetrofitClient: ExamRetrofitClient,
) {
    // 获取当前登录信息（包含学员基础信息），用于获取学员trainCode
    private val loginInfo = TrainDataStore.getSyncLoginData()

    /**
     * 提交考试
     * @param body 考试提交数据
     * @return 服务器返回的ExamItem对象
     */
    suspend fun submitExam(body: SubmitExamData): ExamItem {
        return examRetrofitClient.submitExam(body)
    }

    /**
     * 分页获取考试列表
     * @param page 页码（默认0）
     * @param size 每页条目数（默认5条）
     * @param dataCate 考试数据类别（默认"test"）
     * @param examType 考试类型
     * @param examState 考试状态
     * @param trainCode 学员培训编号（默认使用当前登录学员的编号）
     * @return 分页的考试列表
     */
    suspend fun fetchExam(
        page: Long? = 0, size: Long? = 5, dataCate: String? = "test",
        examType: String?, examState: String?,
        trainCode: String? = loginInfo.sys_student.trainCode
    ): Page<ExamItem> {
        // The service's parameter order is page then size, but the client call takes size first;
        // swapping these silently requests the wrong page or page size.
        return examRetrofitClient.fetchExamList(size, page, dataCate, examType, examState, trainCode)
    }

    /**
     * 获取考试详情（根据试卷编码和考试编码）
     * @param testPaperCode 试卷编码
     * @param examCode 考试编码
     * @param trainCode 学员培训编号（默认当前登录学员）
     * @return 考试详情信息
     */
    suspend fun fetchExamInfo(
        testPaperCode: String?, examCode: String?,
        trainCode: String? = loginInfo.sys_student.trainCode
    ): ExamItem {
        // Default trainCode is read from loginInfo, which is captured once when the service is
        // constructed, so a later login change is not reflected in these defaults.
        return examRetrofitClient.fetchExamInfo(testPaperCode, examCode, trainCode)
    }

    /**
     * 获取考试信息
     * @param testPaperCode 试卷编码
     * @param examCode 考试编码
     * @param trainCode 学员培训编号（默认当前登录学员）
     * @return 考试信息
     */
    suspend fun fetchTestInfo(testPaperCode: String?, examCode: String?,trainCode: String? = loginInfo.sys_student.trainCode): ExamItem {
        return examRetrofitClient.fetchTestInfo(testPaperCode, examCode,trainCode)
    }

    /**
     * 根据课程项目ID和考试信息ID获取考试详情
     * @param courseProgramId 课程项目ID
     * @param scheduleExamInfoId 课程项目中考试的ID
     * @return 考试详情信息
     */
    suspend fun fetchTestInfoById(courseProgramId: String?, scheduleExamInfoId: String?): ExamItem {
        return examRetrofitClient.fetchTestInfoById(courseProgramId, scheduleExamInfoId)
    }

    /**
     * 获取考试的试题列表
     * @param testPaperCode 试卷编码
     * @param examCode 考试编码
     * @return 试题列表（QuestionItems集合）
     */
    suspend fun fetchQuestions(testPaperCode: String?, examCode: String?,examCount: Long): List<QuestionItems> {
        // examCount is forwarded as given alongside the two codes; it is non-null here, unlike the
        // codes.
        return examRetrofitClient.fetchExamDetail(testPaperCode, examCode,examCount)
    }
    /**
     * 获取考试解析的试题列表
     * @param testPaperCode 试卷编码
     * @param examCode 考试编码
     * @return 带解析的试题列表
     */
    suspend fun fetchExamAnalysisDetail(testPaperCode: String?, examCode: String?,examCount: Long): List<QuestionItems> {
        return examRetrofitClient.fetchExamAnalysis(testPaperCode, examCode,examCount)
    }

    /**
     * 分页获取错题列表
     * @param page 页码（默认0）
     * @param size 每页条目数（默认10条）
     * @return 分页的错题列表
     */
    suspend fun fetchWrongQuestions(page: Long? = 0, size: Long? = 10): Page<QuestionItems> {
        // Same size-before-page order as the exam list call; page 0 with size 10 asks for the
        // first ten wrong questions.
        return examRetrofitClient.fetchWrongQuestion(size, page)
    }

    /**
     * 清除指定的错题
     * @param body 要清除的错题列表
     */
    suspend fun clearWrongQuestions(body: List<String>)  {
        // Returns nothing; any failure surfaces only as an exception from the client call.
        examRetrofitClient.clearWrong(body)
    }

    /**
     * 获取错题统计数据
     * @param dataCate 数据类别
     * @return 错题统计信息
     */
    suspend fun loadWrongCal(dataCate: String?): calNum {
        // dataCate is nullable and forwarded unchanged to the statistics request.
        return examRetrofitClient.fetchWrongCal(dataCate)
    }


}
