/*
 * Turns the exam routes into screens by reading the composed entry's arguments with routeArgument,
 * where a missing value becomes an empty string. The private examCount helper parses the count
 * argument, so "3" gives 3 while a missing or non-numeric value gives 0. Exam, practice and
 * chapter routes each come in dialog, taking, result and analysis forms. The three taking routes
 * share one Exam screen, told apart only by ExamType.
 */
package com.sylarix.trainapp.ui.view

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

@Composable
private fun examCount(): Long = routeArgument(ExamParams.examCount).toLongOrNull() ?: 0L

// 考试中心（exam-list）
@Composable
fun ExamListPage(navController: NavHostController) {
    ExamCenter(navController)
}

// exam-dialog/{examCode}/{testPaperCode}
@Composable
fun ExamDialogPage(navController: NavHostController) {
    // The three dialog routes differ only in which screen they show; each passes examCode then
    // testPaperCode, empty if absent.
    ExamLog(navController, routeArgument(ExamParams.examCode), routeArgument(ExamParams.testPaperCode))
}

// practice-dialog/{examCode}/{testPaperCode}
@Composable
fun PracticeDialogPage(navController: NavHostController) {
    PracticeLog(navController, routeArgument(ExamParams.examCode), routeArgument(ExamParams.testPaperCode))
}

// chapter-dialog/{examCode}/{testPaperCode}
@Composable
fun ChapterDialogPage(navController: NavHostController) {
    ChapterLog(navController, routeArgument(ExamParams.examCode), routeArgument(ExamParams.testPaperCode))
}

// exam-center-exam/{examCode}/{testPaperCode}/{examCount}
@Composable
fun ExamCenterExamPage(navController: NavHostController) {
    // Exam, practice and chapter taking all call Exam with the same arguments; only the ExamType
    // given here selects the mode.
    Exam(routeArgument(ExamParams.examCode), routeArgument(ExamParams.testPaperCode), examCount(), ExamType.Exam, navController)
}

// exam-center-practice/{examCode}/{testPaperCode}/{examCount}
@Composable
fun ExamCenterPracticePage(navController: NavHostController) {
    Exam(routeArgument(ExamParams.examCode), routeArgument(ExamParams.testPaperCode), examCount(), ExamType.Practice, navController)
}

// exam-center-chapter/{examCode}/{testPaperCode}/{examCount}
@Composable
fun ExamCenterChapterPage(navController: NavHostController) {
    Exam(routeArgument(ExamParams.examCode), routeArgument(ExamParams.testPaperCode), examCount(), ExamType.Chapter, navController)
}

// exam-approve-detail/{examCode}/{testPaperCode}
@Composable
fun ExamApproveDetailPage(navController: NavHostController) {
    ExamResult(navController, routeArgument(ExamParams.examCode), routeArgument(ExamParams.testPaperCode))
}

// exam-approve-detail-synthesize/{courseProgramId}：综合考试按 courseProgramId 查结果
@Composable
fun ExamApproveDetailSynthesizePage(navController: NavHostController) {
    // Passes a fixed string where the other result routes pass examCode, skips testPaperCode, and
    // names the result by courseProgramId instead.
    ExamResult(navController, "off-0001", courseProgramId = routeArgument(ExamParams.courseProgramId))
}

// exam-approve-detail-offline/{scheduleExamInfoId}：线下考试按 scheduleExamInfoId 查结果
@Composable
fun ExamApproveDetailOffLinePage(navController: NavHostController) {
    // Uses the same fixed first value as the synthesize route, but the result is named by
    // scheduleExamInfoId.
    ExamResult(navController, "off-0001", scheduleExamInfoId = routeArgument(ExamParams.scheduleExamInfoId))
}

// practice-approve-detail/{examCode}/{testPaperCode}
@Composable
fun PracticeApproveDetailPage(navController: NavHostController) {
    PracticeResult(navController, routeArgument(ExamParams.examCode), routeArgument(ExamParams.testPaperCode))
}

// chapter-approve-detail/{examCode}/{testPaperCode}
@Composable
fun ChapterApproveDetailPage(navController: NavHostController) {
    ChapterResult(navController, routeArgument(ExamParams.examCode), routeArgument(ExamParams.testPaperCode))
}

// exam-analysis/{examCode}/{testPaperCode}/{examCount}/{isOnlyWrong}，isOnlyWrong 为 BoolType
@Composable
fun ExamAnalysisPage(navController: NavHostController) {
    // Bundle.getBoolean reads isOnlyWrong as false when the argument is missing, so a route
    // without it behaves as if false were passed.
    ExamAnalysis(
        navController,
        routeArgument(ExamParams.examCode),
        routeArgument(ExamParams.testPaperCode),
        examCount(),
        routeArguments().getBoolean(ExamParams.isOnlyWrong)
    )
}

// practice-analysis/{examCode}/{testPaperCode}/{examCount}
@Composable
fun PracticeAnalysisPage(navController: NavHostController) {
    // Practice analysis reuses ExamAnalysis and always passes false for isOnlyWrong, since its
    // route carries no such argument.
    ExamAnalysis(navController, routeArgument(ExamParams.examCode), routeArgument(ExamParams.testPaperCode), examCount(), false)
}
