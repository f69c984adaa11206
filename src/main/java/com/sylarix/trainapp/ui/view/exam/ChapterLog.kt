/*
 * Builds the start page of a chapter test. ExamInfoPage receives the exam and paper codes, a title
 * and a back icon, and hands back the loaded exam and a dialog flag. The full-width button at the
 * bottom passes both to ChapterLogStartExamClick, which checks the exam's remaining attempts and
 * either opens the chapter test route or warns and leaves the page.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.ExamItem

/**
 * 考试中心标题栏
 */
val chapterLogTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.exam_center),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
/**
 * 开始考试按钮
 */
val chapterLogBeginExamButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.exam_beginExam), fontSize = 14.sp)
}

/**
 * 章节测试开始页：测试信息，底部开始考试
 */
@Composable
fun ChapterLog(navController: NavHostController, examCode: String, testPaperCode: String) {
    // The trailing lambda gets whatever ExamInfoPage loaded, and examInfo may be null. A new click
    // object is built each time the lambda runs, so the button holds the values from the latest
    // call.
    ExamInfoPage(
        examCode = examCode,
        testPaperCode = testPaperCode,
        title = chapterLogTitle,
        navigationIcon = { BackIconContent(navController) }
    ) { examInfo, showDialog ->
        Button(
            onClick = ChapterLogStartExamClick(examInfo, showDialog, navController),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            content = chapterLogBeginExamButton
        )
    }
}

/**
 * 章节测试开始：还有剩余次数时进入章节测试，否则提示并返回
 */
internal class ChapterLogStartExamClick(
    private val examInfo: ExamItem?,
    private val showDialog: MutableState<Boolean>,
    private val navController: NavHostController
) : () -> Unit {
    /**
     * Because the class implements the function type, an instance can be passed straight to a
     * Button as its onClick.
     */
    override fun invoke() {
        // While the exam has not loaded, a tap does nothing.
        val exam = examInfo ?: return
        // For example, surplusExamCount 2 opens the test, while 0 or a negative count shows the
        // warning instead.
        if (exam.surplusExamCount > 0L) {
            showDialog.value = false
            // The route carries the exam code, the paper code and the attempt count as three path
            // segments, in that order. The receiving route must read them in the same order.
            navController.navigate("exam-center-chapter/${exam.examCode}/${exam.testPaperCode}/${exam.examCount}")
        } else {
            // With no attempts left, the user gets a toast and this page is popped, going back to
            // the previous screen.
            App.context.getString(R.string.exam_examCountIsZero).showToast()
            navController.navigateUp()
        }
    }
}
