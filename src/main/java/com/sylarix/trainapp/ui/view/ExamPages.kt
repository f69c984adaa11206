package com.sylarix.trainapp.ui.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.view.exam.ChapterLog
import com.sylarix.trainapp.ui.view.exam.ChapterResult
import com.sylarix.trainapp.ui.view.exam.Exam
import com.sylarix.trainapp.ui.view.exam.ExamAnalysis
import com.sylarix.trainapp.ui.view.exam.ExamCenter
import com.sylarix.trainapp.ui.view.exam.ExamLog
import com.sylarix.trainapp.ui.view.exam.ExamParams
import com.sylarix.trainapp.ui.view.exam.ExamResult
import com.sylarix.trainapp.ui.view.exam.ExamType
import com.sylarix.trainapp.ui.view.exam.PracticeLog
import com.sylarix.trainapp.ui.view.exam.PracticeResult

/**
 * 考试相关路由的页面：从本页的路由参数取值后进入对应界面
 */

private fun Bundle.string(key: String): String = getString(key) ?: ""

private fun Bundle.examCount(): Long = getString(ExamParams.examCount)?.toLongOrNull() ?: 0L

// 考试中心（exam-list）
@Composable
fun ExamListPage(navController: NavHostController) {
    ExamCenter(navController)
}

// exam-dialog/{examCode}/{testPaperCode}
@Composable
fun ExamDialogPage(navController: NavHostController) {
    val args = routeArguments()
    ExamLog(navController, args.string(ExamParams.examCode), args.string(ExamParams.testPaperCode))
}

// practice-dialog/{examCode}/{testPaperCode}
@Composable
fun PracticeDialogPage(navController: NavHostController) {
    val args = routeArguments()
    PracticeLog(navController, args.string(ExamParams.examCode), args.string(ExamParams.testPaperCode))
}

// chapter-dialog/{examCode}/{testPaperCode}
@Composable
fun ChapterDialogPage(navController: NavHostController) {
    val args = routeArguments()
    ChapterLog(navController, args.string(ExamParams.examCode), args.string(ExamParams.testPaperCode))
}

// exam-center-exam/{examCode}/{testPaperCode}/{examCount}
@Composable
fun ExamCenterExamPage(navController: NavHostController) {
    val args = routeArguments()
    Exam(args.string(ExamParams.examCode), args.string(ExamParams.testPaperCode), args.examCount(), ExamType.Exam, navController)
}

// exam-center-practice/{examCode}/{testPaperCode}/{examCount}
@Composable
fun ExamCenterPracticePage(navController: NavHostController) {
    val args = routeArguments()
    Exam(args.string(ExamParams.examCode), args.string(ExamParams.testPaperCode), args.examCount(), ExamType.Practice, navController)
}

// exam-center-chapter/{examCode}/{testPaperCode}/{examCount}
@Composable
fun ExamCenterChapterPage(navController: NavHostController) {
    val args = routeArguments()
    Exam(args.string(ExamParams.examCode), args.string(ExamParams.testPaperCode), args.examCount(), ExamType.Chapter, navController)
}

// exam-approve-detail/{examCode}/{testPaperCode}
@Composable
fun ExamApproveDetailPage(navController: NavHostController) {
    val args = routeArguments()
    ExamResult(navController, args.string(ExamParams.examCode), args.string(ExamParams.testPaperCode))
}

// exam-approve-detail-synthesize/{courseProgramId}：综合考试按 courseProgramId 查结果
@Composable
fun ExamApproveDetailSynthesizePage(navController: NavHostController) {
    val args = routeArguments()
    ExamResult(navController, "off-0001", courseProgramId = args.string(ExamParams.courseProgramId))
}

// exam-approve-detail-offline/{scheduleExamInfoId}：线下考试按 scheduleExamInfoId 查结果
@Composable
fun ExamApproveDetailOffLinePage(navController: NavHostController) {
    val args = routeArguments()
    ExamResult(navController, "off-0001", scheduleExamInfoId = args.string(ExamParams.scheduleExamInfoId))
}

// practice-approve-detail/{examCode}/{testPaperCode}
@Composable
fun PracticeApproveDetailPage(navController: NavHostController) {
    val args = routeArguments()
    PracticeResult(navController, args.string(ExamParams.examCode), args.string(ExamParams.testPaperCode))
}

// chapter-approve-detail/{examCode}/{testPaperCode}
@Composable
fun ChapterApproveDetailPage(navController: NavHostController) {
    val args = routeArguments()
    ChapterResult(navController, args.string(ExamParams.examCode), args.string(ExamParams.testPaperCode))
}

// exam-analysis/{examCode}/{testPaperCode}/{examCount}/{isOnlyWrong}，isOnlyWrong 为 BoolType
@Composable
fun ExamAnalysisPage(navController: NavHostController) {
    val args = routeArguments()
    ExamAnalysis(
        navController,
        args.string(ExamParams.examCode),
        args.string(ExamParams.testPaperCode),
        args.examCount(),
        args.getBoolean(ExamParams.isOnlyWrong)
    )
}

// practice-analysis/{examCode}/{testPaperCode}/{examCount}
@Composable
fun PracticeAnalysisPage(navController: NavHostController) {
    val args = routeArguments()
    ExamAnalysis(navController, args.string(ExamParams.examCode), args.string(ExamParams.testPaperCode), args.examCount(), false)
}
