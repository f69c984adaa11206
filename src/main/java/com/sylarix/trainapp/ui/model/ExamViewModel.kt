/*
 * Drives the exam screens: it pages through an exam list, loads an exam's details, questions and
 * results, records answers, runs countdown timers and submits answers before navigating to a
 * result page. `loadExamInfo` fills `examInfo`, and `loadQuestions` must run after that value has
 * arrived, because it starts the timers from `examInfo`. Answers go into `questions` through
 * `updateQuestion`. The submit methods turn those answers into `userAnswer` strings, send them
 * through `examService`, cancel both timers and post a `NavEvent` route built from `examInfo`.
 * `examDuration` is written by the timer's ticks and read by `timeCheck`, and the list filters are
 * read by `fetchData` each time a page is fetched.
 */
package com.sylarix.trainapp.ui.model

import android.os.CountDownTimer
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.ExamItem
import com.sylarix.trainapp.service.ExamService
import com.sylarix.trainapp.service.LoginInfo
import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.service.SubmitExamData
import com.sylarix.trainapp.service.calNum
import com.sylarix.trainapp.ui.view.exam.ExamStateFilter
import com.sylarix.trainapp.ui.view.exam.ExamType
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Each `mutableStateOf` field is Compose state, so the screens redraw when a coroutine here
 * assigns a new value.
 */
class ExamViewModel @Inject constructor(
    private val examService: ExamService,
) : PagedViewModel<ExamItem>() {
    // 计时器
    private var countDownTimer: CountDownTimer? = null
    /**
     * Started by `loadQuestions` when `maxPageDwellTime` is positive. When it finishes, it
     * force-submits through `submitExam(true)` unless something cancels it first.
     */
    var countDownTimeout: CountDownTimer? = null

    // ========== 考试相关状态 ==========
    val examCurrentDataCate = mutableStateOf("test")
    val examInfo = mutableStateOf<ExamItem?>(null)
    val questions = mutableStateOf<List<QuestionItems>>(emptyList())
    val testInfo = mutableStateOf<ExamItem?>(null)
    val examCurrentExamType =
        mutableStateOf(ExamStateFilter.NotExam)
    /**
     * Holds the remaining exam time in seconds, as set by each tick of `countDownTimer`;
     * `timeCheck` derives the elapsed time from it.
     */
    val examDuration = mutableLongStateOf(0) // 考试倒计时

    //考试类型，决定提交后的结果页路由
    private val examTypeState = mutableStateOf(ExamType.Exam)

    /**
     * Only `submitExam` reads this, using the `resultRoute` of the chosen type as the first
     * segment of its navigation route.
     */
    var examType: ExamType
        get() = examTypeState.value
        set(value) {
            examTypeState.value = value
        }

    // ========== 解析相关状态 ==========
    val examAnalysisList = mutableStateOf<List<QuestionItems>>(emptyList())
    val wrongQuestionList = mutableStateOf<List<QuestionItems>>(emptyList())
    val wrongCalNum = mutableStateOf<calNum?>(null)
    val examAnalysisCurrentType = mutableStateOf("0")

    // ========== 登录信息 ==========
    private val loginInfo: LoginInfo = TrainDataStore.syncLoginData

    /**
     * 提交试卷
     * @param flag 为 true（自动交卷）时直接提交，否则须满足最短考试时间且必答题已答
     * 单选、判断、多选题的 userAnswer 为选中选项的 id 以“,”拼接，其他题型保留原有 userAnswer
     */

    fun submitExam(flag: Boolean = false) {
        // The snapshot is built on the caller's thread before the IO coroutine starts. For choice
        // types it holds the ids of the checked options: with options 11 and 13 checked and 12
        // not, `userAnswer` becomes "11,13". No checked option gives an empty string, and null
        // options give null.
        val updatedQuestions = questions.value.map { question ->
            val isValid = question.questionType in listOf("single", "judge", "multiple")
            val updatedAnswer = if (isValid) {
                question.options
                    ?.filter { it.checked == true }
                    ?.map { it.id }
                    ?.joinToString(",")
            } else {
                question.userAnswer
            }
            question.copy(
                userAnswer = updatedAnswer,
                options = question.options?.map { it.copy() } // 深拷贝options
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Without `flag`, `timeCheck` runs first and short-circuits, so a failed time
                // check shows only its own toast and the required-question check is skipped.
                if (flag || (timeCheck() && checkNecessary())) {
                    LogUtils.d("examSource8989898989", examInfo.value.toString())
                    val submitExamData = SubmitExamData(
                        examCode = examInfo.value!!.examCode,
                        testPaperCode = examInfo.value!!.testPaperCode,
                        examCount = examInfo.value!!.examCount,
                        testPaperQuestionVOS = updatedQuestions,
                    )
                    val response = examService.submitExam(submitExamData)
                    // The timers are cancelled only after `submitExam` returns without throwing,
                    // so a failed request leaves them running and they can still force a later
                    // submit.
                    countDownTimer?.cancel()
                    countDownTimeout?.cancel()
                    val action = NavEvent.Action.Navigate
                    // With `examCode` "E1" and `testPaperCode` "P1", the route is `resultRoute` +
                    // "/E1/P1".
                    val route = "${examType.resultRoute}/${examInfo.value!!.examCode}/${examInfo.value!!.testPaperCode}"
                    FlowEventBus.post(NavEvent(action, route))
                }
            } catch (e: HttpException) {
                // The error body is read as a JSON object when possible and its "title" field is shown.
                val error = e.response()?.errorBody()?.string()
                // `runCatching` turns a missing or non-JSON body into null, and the toast then
                // falls back to the HTTP status message.
                val errorJson = runCatching { Gson().fromJson(error, Map::class.java) }.getOrNull()
                val title = errorJson?.get("title")?.toString() ?: e.message()
                showToast(title)
            } catch (e: IOException) {
                LogUtils.e("EXAM", "submitExam failed: ${e.message}")
                showToast("网络异常,请稍后重试")
            }
        }
    }

    /**
     * Submits only when `flag` is true; a call without it builds the snapshot and then does
     * nothing else.
     */
    fun submitPractice(flag: Boolean = false) {
        val updatedQuestions = questions.value.map { question ->
            val isValid = question.questionType in listOf("single", "judge", "multiple")
            val updatedAnswer = if (isValid) {
                question.options
                    ?.filter { it.checked == true }
                    ?.map { it.id }
                    ?.joinToString(",")
            } else {
                question.userAnswer
            }
            question.copy(
                userAnswer = updatedAnswer,
                options = question.options?.map { it.copy() } // 深拷贝options
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (flag) {
                    LogUtils.d("examSo000000000008989898989", examInfo.value.toString())
                    val submitExamData = SubmitExamData(
                        examCode = examInfo.value!!.examCode,
                        testPaperCode = examInfo.value!!.testPaperCode,
                        examCount = examInfo.value!!.examCount,
                        testPaperQuestionVOS = updatedQuestions,
                    )
                    val response = examService.submitExam(submitExamData)
                    countDownTimer?.cancel()
                    countDownTimeout?.cancel()
                    // The route is fixed here and does not depend on `examType`.
                    val route =
                        "practice-approve-detail/${examInfo.value!!.examCode}/${examInfo.value!!.testPaperCode}"
                    val action = NavEvent.Action.Navigate
                    FlowEventBus.post(NavEvent(action, route))
                }
            } catch (e: HttpException) {
                val error = e.response()?.errorBody()?.string()
                val errorJson = Gson().fromJson(error, Map::class.java)
                val title = errorJson["title"].toString()
                showToast(title)
            }
        }
    }

    /**
     * Follows the same path as `submitPractice` but navigates to the chapter detail route.
     */
    fun submitChapter(flag: Boolean = false) {
        val updatedQuestions = questions.value.map { question ->
            val isValid = question.questionType in listOf("single", "judge", "multiple")
            val updatedAnswer = if (isValid) {
                question.options
                    ?.filter { it.checked == true }
                    ?.map { it.id }
                    ?.joinToString(",")
            } else {
                question.userAnswer
            }
            question.copy(
                userAnswer = updatedAnswer,
                options = question.options?.map { it.copy() } // 深拷贝options
            )
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                if (flag) {
                    val submitExamData = SubmitExamData(
                        examCode = examInfo.value!!.examCode,
                        testPaperCode = examInfo.value!!.testPaperCode,
                        examCount = examInfo.value!!.examCount,
                        testPaperQuestionVOS = updatedQuestions,
                    )
                    val response = examService.submitExam(submitExamData)
                    countDownTimer?.cancel()
                    countDownTimeout?.cancel()
                    val route =
                        "chapter-approve-detail/${examInfo.value!!.examCode}/${examInfo.value!!.testPaperCode}"
                    val action = NavEvent.Action.Navigate
                    FlowEventBus.post(NavEvent(action, route))
                }
            } catch (e: HttpException) {
                val error = e.response()?.errorBody()?.string()
                val errorJson = Gson().fromJson(error, Map::class.java)
                val title = errorJson["title"].toString()
                showToast(title)
            }
        }
    }

    /**
     * Durations on `examInfo` are in minutes, and both sides are compared in seconds. Example:
     * `examDuration` 60, `minExamDuration` 30 and 1500 s remaining gives 1800 < 3600 − 1500 =
     * 2100, which is true. A null or zero minimum always passes.
     */
    private fun timeCheck(): Boolean {
        // 检查考试设定的最小考试时间是否满足提前交卷条件

        var ret = false
        if (examInfo.value?.minExamDuration != null) {
            if (examInfo.value?.minExamDuration != null && examInfo.value?.minExamDuration!! == 0L) {
                ret = true
            } else {
                if (examInfo.value?.minExamDuration!! * 60 < examInfo.value!!.examDuration * 60 - examDuration.longValue) {
                    LogUtils.d("EXAM", "已过最小考试时间，返回 true")
                    ret = true
                } else {
                    LogUtils.d("EXAM", "未到最小考试时间，返回 false")
                    showToast("未到最小考试时间,请稍后提交")
                    ret = false
                }
            }
        } else {
            ret = true
        }
        return ret
    }

    /**
     * Reads the live `questions` state, not the snapshot built in `submitExam`. It stops at the
     * first unanswered required question, so only one toast is shown.
     */
    private fun checkNecessary(): Boolean {
        for (question in questions.value) {
            // A required question is unanswered when it has no userAnswer and none of its options
            // is checked; null options count as answered.
            if (question.isNecessary == "Y" && question.userAnswer == null && question.options?.any { it.checked == true } == false) {
                LogUtils.d("EXAM", "条件不满足，返回 false")
                showToast("当前提交有必答题未答,请检查")
                return false
            }
        }
        LogUtils.d("EXAM", "条件满足，返回 true")
        return true
    }

    /**
     * `answerId` selects an option for choice types, and `userAnswer` is the text for completion
     * and open questions. Question types that are not listed here are left unchanged.
     */
    fun updateQuestion(
        questionCode: String,
        answerId: Long? = null,
        userAnswer: String? = null
    ) {
        // Every question and option is copied before it is mutated, so the objects in the previous
        // state value are never changed. The new list then differs from the old one when it is
        // assigned.
        val updatedQuestions = questions.value.map { question ->
            question.copy(
                options = question.options?.map { option ->
                    option.copy()
                }
            )
        }

        updatedQuestions.forEach { question ->
            if (question.questionCode == questionCode) {
                when (question.questionType) {
                    "single", "judge" -> {
                        // Radio behaviour: the option whose id matches is checked and all the
                        // others are cleared, so a null `answerId` clears every option.
                        question.options?.forEach { option ->
                            option.checked = (option.id == answerId)
                        }
                    }

                    "multiple" -> {
                        question.options?.forEach { option ->
                            if (option.id == answerId) {
                                // Toggles only the matching option, treating a null `checked` as
                                // false, so calling twice with the same id restores the original
                                // state.
                                option.checked = !(option.checked ?: false)
                            }
                        }
                    }

                    "completion", "open" -> {
                        // A null `userAnswer` is stored as an empty string, not as null.
                        question.userAnswer = userAnswer ?: ""
                    }
                }
            }
        }

        questions.value = updatedQuestions
    }

    /**
     * 加载考试信息
     */
    fun loadExamInfo(testPaperCode: String, examCode: String) {
        // A failure is only logged, so `examInfo` keeps its previous value; in that case
        // `loadQuestions` starts no timers.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                examInfo.value = examService.fetchExamInfo(testPaperCode, examCode)
            } catch (e: IOException) {
                LogUtils.e("EXAM", "loadExamInfo failed: ${e.message}")
            } catch (e: HttpException) {
                LogUtils.e("EXAM", "loadExamInfo failed: ${e.message()}")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops both timers so that neither can call `submitExam` after the view model is cleared.
        countDownTimer?.cancel()
        countDownTimeout?.cancel()
    }

    /**
     * 加载考试结果
     */
    fun loadTestInfo(testPaperCode: String?, examCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Nothing here catches errors, unlike `loadExamInfo`.
            testInfo.value = examService.fetchTestInfo(testPaperCode, examCode)
            LogUtils.d("EXAM", "获取考试结果: ${testInfo.value}")
        }
    }

    /**
     * Uses an id-based lookup and fills the same `testInfo` state as `loadTestInfo`.
     */
    fun loadTestInfoByExamId(courseProgramId: String?, scheduleExamInfoId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            testInfo.value = examService.fetchTestInfoById(courseProgramId, scheduleExamInfoId)
            LogUtils.d("ExamViewModel", " loadTestInfoByExamId 获取综合或线下考试结果: ${testInfo.value}")
        }
    }

    /**
     * 加载题目列表
     */
    fun loadQuestions(
        testPaperCode: String,
        examCode: String,
        examCount: Long,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val quesList =
                examService.fetchQuestions(testPaperCode, examCode, examCount)
            // `sortedBy` is stable and returns a new list holding the same objects, so
            // `questionIndex` is numbered by type while `questions` keeps the server's order. For
            // [judge, single, multiple], the indices become judge=2, single=0, multiple=1.
            LogUtils.d("ExamViewModel", "===>>>loadQuestions  quesList:$quesList")
            //按题型顺序赋予题目序号，列表本身保持原顺序
            quesList.sortedBy { question ->
                when (question.questionType) {
                    "single" -> 0
                    "multiple" -> 1
                    "judge" -> 2
                    "completion" -> 3
                    else -> 4
                }
            }.forEachIndexed { index, item ->
                item.questionIndex = index
            }
            questions.value = quesList
            // Both timers are created on the main thread because `CountDownTimer` posts its
            // callbacks to the looper of the thread that creates it. Each tick then updates
            // `examDuration` there.
            CoroutineScope(Dispatchers.Main).launch {
                examInfo.value?.let { exam ->
                    countDownTimer = object : CountDownTimer(
                        exam.examDuration * 60 * 1000,
                        1000
                    ) {
                        override fun onTick(millisUntilFinished: Long) {
                            // Whole seconds left; for example, 119500 ms is stored as 119.
                            examDuration.longValue = millisUntilFinished / 1000
                        }

                        override fun onFinish() {
                            LogUtils.d("EXAM", "倒计时结束自动提交")
                            submitExam(true)
                        }
                    }.start()
                }
                    ?: run {
                        LogUtils.e("EXAM", "examInfo.value or examDuration is null.")
                    }
                // A null, zero or negative dwell time starts no second timer. A value in seconds,
                // such as 300, fires after 300000 ms.
                if (examInfo.value?.maxPageDwellTime != null && examInfo.value?.maxPageDwellTime!! > 0) {
                    countDownTimeout = object : CountDownTimer(
                        examInfo.value?.maxPageDwellTime!! * 1000,
                        1000
                    ) {
                        // Left empty because only the finish event matters for this timer.
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onFinish() {
                            LogUtils.d("EXAM", "无触摸自动提交")
                            submitExam(true)
                        }
                    }.start()
                }
            }
        }
    }

    /**
     * Numbers questions by type in the same way as `loadQuestions`, but starts no timers and fills
     * `examAnalysisList`.
     */
    fun fetchAnalysisList(
        testPaperCode: String,
        examCode: String,
        examCount: Long,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // 调用 API 并将结果赋值给 examAnalysisList.value
            val quesList = examService.fetchExamAnalysisDetail(testPaperCode, examCode, examCount)
            //按题型顺序赋予题目序号，列表本身保持原顺序
            quesList.sortedBy { question ->
                when (question.questionType) {
                    "single" -> 0
                    "multiple" -> 1
                    "judge" -> 2
                    "completion" -> 3
                    else -> 4
                }
            }.forEachIndexed { index, item ->
                item.questionIndex = index
            }
            examAnalysisList.value = quesList
            LogUtils.d("EXAM", examAnalysisList.value.toString())
        }
    }

    // 更新筛选类型的函数
    fun updateDataCate(newDataCate: String) {
        examCurrentDataCate.value = newDataCate
        // `fetchData` reads the new value on the next fetch, so the refreshed list uses the new
        // filter.
        refresh() // 筛选条件变化后自动刷新列表
    }

    // 更新筛选类型的函数
    fun updateExamType(newExamType: ExamStateFilter) {
        examCurrentExamType.value = newExamType
        refresh() // 筛选条件变化后自动刷新列表
    }

    /**
     * The filter values are read each time a page is requested. `testState` depends only on
     * whether the selected filter's code is "notexam", which picks one fixed code list; any other
     * filter picks the other list.
     */
    override suspend fun fetchData(page: Long, size: Long): Page<ExamItem> {
        val trainCode = loginInfo.sys_student.trainCode
        val dataCate = examCurrentDataCate.value
        val examType = examCurrentExamType.value.code
        val testState = if ("notexam" == examCurrentExamType.value.code) {
            "01,03,09,10"
        } else {
            "02,05,06"
        }
        // 调用 API 分页获取数据
        return examService.fetchExam(page, size, dataCate, examType, testState, trainCode)
    }
}
