/*
 * Builds the information screen shown before an exam starts. ExamLog supplies a fixed title, a
 * back icon and a start button to ExamInfoPage, which owns loading, layout and the exam-notes
 * dialog. ExamInfoPage takes an ExamViewModel from Hilt, asks it once to load the exam, and reads
 * examInfo.value during composition; every field falls back to empty while that value is null. The
 * showDialog flag is created in ExamInfoPage and handed to startButton, so the button and the
 * dialog share one flag. The title and button text are stored lambda values, so every use reuses
 * the same content.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.formatDateDuration1
import com.sylarix.trainapp.service.ExamItem
import com.sylarix.trainapp.ui.model.ExamViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * Ellipsis with maxLines = 1 keeps a long title from wrapping and growing the bar's height.
 */
val examLogTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.exam_center),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/**
 * A RowScope receiver lets this content sit inside a row-based container such as a button.
 */
val examLogBeginExamButton: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.exam_beginExam),
        fontSize = 14.sp,
    )
}

/**
 * 考试开始页：考试信息，底部开始考试
 */
@Composable
fun ExamLog(navController: NavHostController, examCode: String, testPaperCode: String) {
    // The trailing lambda becomes startButton. It receives the exam, which is null until loaded,
    // and the shared dialog flag.
    ExamInfoPage(
        examCode = examCode,
        testPaperCode = testPaperCode,
        title = examLogTitle,
        navigationIcon = { ExamLogBackIcon(navController) }
    ) { examInfo, showDialog ->
        ExamLogStartExamButton(examInfo, showDialog, navController)
    }
}

/**
 * 考试、练习、章节测试共用的开始页：加载考试信息并显示，考试须知（examNote）以弹窗显示，
 * 开始按钮由 startButton 给出
 */
@Composable
internal fun ExamInfoPage(
    examCode: String,
    testPaperCode: String,
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    startButton: @Composable RowScope.(ExamItem?, MutableState<Boolean>) -> Unit
) {
    // The view model comes from the current ViewModelStoreOwner, so the same instance survives
    // recomposition.
    val examViewModel: ExamViewModel = hiltViewModel()
    // This value is null before loading finishes, which is why every field below uses safe calls.
    val examInfo = examViewModel.examInfo.value
    // 考试须知弹窗，开始考试时关闭
    val showDialog = remember { mutableStateOf(false) }

    // The Unit key runs the load once per entry into composition. Note that it passes
    // testPaperCode first, then examCode.
    LaunchedEffect(Unit) {
        examViewModel.loadExamInfo(testPaperCode, examCode)
    }
    // Keyed on the note text, this opens the dialog when a note first arrives, for example going
    // from null to a non-empty note. Closing the dialog leaves the key unchanged, so the dialog
    // stays closed until the note changes or the screen is composed again.
    LaunchedEffect(examInfo?.examNote) {
        if (!examInfo?.examNote.isNullOrEmpty()) {
            showDialog.value = true
        }
    }

    Scaffold(
        topBar = {
            TopBarCenter(
                title = title,
                navigationIcon = navigationIcon
            )
        },
        bottomBar = {
            BottomAppBar(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentPadding = PaddingValues(top = 0.dp)
            ) {
                // BottomAppBar's content has a RowScope receiver, which matches the receiver that
                // startButton expects.
                startButton(examInfo, showDialog)
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
        ) {
            // The outer padding is applied before the background, so the card is inset 15dp from
            // the sides and 20dp from the top and bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp)
                    .background(
                        MaterialTheme.colorScheme.primaryContainer,
                        RoundedCornerShape(5.dp)
                    )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 13.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    // An empty string is shown until the exam has loaded.
                    Text(text = examInfo?.examName ?: "", fontSize = 14.sp)
                }
                Divider(modifier = Modifier.padding(horizontal = 13.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 13.dp)
                ) {
                    // Both times may be null before loading and are passed to formatDateDuration1
                    // as they are.
                    ExamResultField(
                        title = stringResource(R.string.exam_examTime),
                        value = formatDateDuration1(examInfo?.examBeginTime, examInfo?.examEndTime)
                    )
                    // These rows pass String? values, so a field stays empty or null until
                    // examInfo and that field are present.
                    ExamResultField(
                        title = stringResource(R.string.exam_examDuration),
                        value = examInfo?.examDuration?.toString()
                    )
                    ExamResultField(
                        title = stringResource(R.string.exam_total_score),
                        value = examInfo?.paperMark?.toString()
                    )
                    ExamResultField(
                        title = stringResource(R.string.exam_passMark),
                        value = examInfo?.passMark?.toString()
                    )
                    ExamResultField(
                        title = stringResource(R.string.exam_questionCount),
                        value = examInfo?.allQuestionCount?.toString()
                    )
                    ExamResultField(
                        title = stringResource(R.string.exam_surplusExamCount),
                        value = examInfo?.surplusExamCount?.toString()
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }

    // The dialog is drawn outside the Scaffold, so it covers the whole page, bottom bar included.
    if (showDialog.value) {
        // Confirm and outside dismissal both just clear the shared flag. The note text scrolls
        // within the dialog, so a long note cannot push the button off screen.
        AlertDialog(
            onDismissRequest = { showDialog.value = false },
            confirmButton = {
                TextButton(onClick = { showDialog.value = false }) {
                    Text(stringResource(R.string.confirm))
                }
            },
            title = { Text(stringResource(R.string.exam_examNote)) },
            text = {
                Text(
                    text = examInfo?.examNote ?: "",
                    modifier = Modifier.verticalScroll(rememberScrollState())
                )
            }
        )
    }
}
