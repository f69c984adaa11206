/*
 * Shows the result of one chapter exam paper. On first composition it asks ExamViewModel to load
 * the paper's test info and CodeSelectViewModel to load the ExamState code table, then builds a
 * card from whatever both currently hold. The card shows the exam name and status label, then
 * either a score-level badge or a large status text, then six result fields, and a retake button
 * for one status. Until loading finishes, values fall back to an empty string or null. The toolbar
 * arrow and the system back key both go through navBack, which pops extra entries when the
 * previous screen belongs to the chapter exam flow.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.convertDateFormat
import com.sylarix.trainapp.common.durationFormat
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.ui.model.CodeSelectViewModel
import com.sylarix.trainapp.ui.model.ExamViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun ChapterResult(navController: NavHostController, examCode: String, testPaperCode: String) {
    // Both view models come from hiltViewModel(), so they are scoped to the current navigation
    // entry.
    val vmExam: ExamViewModel = hiltViewModel()
    val vmCommon: CodeSelectViewModel = hiltViewModel()

    // The State holder is kept here and its value is read inside the Scaffold content, where
    // testInfo is used.
    val testInfoState = vmExam.testInfo
    val codeMap = vmCommon.codeMap.value

    // With Unit as the key, both loads run once each time this screen enters composition. A later
    // change of examCode or testPaperCode on the same instance would not reload them.
    LaunchedEffect(Unit) {
        vmExam.loadTestInfo(testPaperCode, examCode)
        // Only the ExamState table is requested, because the status label lookups are the only
        // uses of codeMap.
        vmCommon.initCodeType(listOf(CodeType.ExamState))
    }

    // The title and the retake button content are the shared lambdas declared at the bottom of the
    // file.
    Scaffold(
        topBar = {
            TopBarCenter(
                title = chapterResultTitle,
                navigationIcon = {
                    Icon(
                        Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            navBack(navController)
                        }
                    )
                }
            )
        },
    ) { innerPadding ->

        val testInfo = testInfoState.value

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {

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
                    Text(
                        text = testInfo?.examName ?: "",
                        fontSize = 14.sp,
                    )
                    // The status label is found in two steps: first the ExamState table in
                    // codeMap, then the entry keyed by testInfo.examState. It stays empty until
                    // both loads have finished.
                    Text(
                        text = codeMap[CodeType.ExamState]?.get(testInfo?.examState)?.codeName
                            ?: "",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                Divider(modifier = Modifier.padding(horizontal = 13.dp))
                // While testInfo is null this condition is false, so the large-status branch is
                // shown with an empty label during loading.
                if (testInfo?.resultScoreLevel == "Y" && testInfo?.examState != "05") {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 13.dp, top = 30.dp, end = 13.dp, bottom = 40.dp),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Any scoreLevel other than the three listed, including null, gets the
                        // level_failed image. The value "brass" maps to the bronze drawable.
                        val painter = when (testInfo?.scoreLevel) {
                            "brass" -> {
                                painterResource(id = R.drawable.level_bronze)
                            }

                            "gold" -> {
                                painterResource(id = R.drawable.level_gold)
                            }

                            "silver" -> {
                                painterResource(id = R.drawable.level_silver)
                            }

                            else -> {
                                painterResource(id = R.drawable.level_failed)
                            }
                        }
                        Image(
                            painter = painter,
                            contentDescription = null,
                            modifier = Modifier.size(width = 138.dp, height = 160.dp)
                        )
                    }
                } else {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 13.dp, top = 30.dp, end = 13.dp, bottom = 40.dp),
                        horizontalArrangement = Arrangement.SpaceAround,
                        verticalAlignment = Alignment.Top
                    ) {
                        // This uses the same code-table lookup as the header label, shown large in
                        // the primary color.
                        Text(
                            text = codeMap[CodeType.ExamState]?.get(testInfo?.examState)?.codeName
                                ?: "",
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 40.sp,
                            lineHeight = 46.sp
                        )
                    }
                }
                Divider(modifier = Modifier.padding(horizontal = 13.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 13.dp)
                ) {
                    ExamResultField(
                        title = stringResource(R.string.exam_total_score),
                        value = testInfo?.paperMark?.toString()
                    )
                    ExamResultField(
                        title = stringResource(R.string.exam_questionCount),
                        value = testInfo?.allQuestionCount?.toString()
                    )
                    // The correct count is derived, not read: for example, allQuestionCount 20 and
                    // wrongQuestionCount 3 give "17". If testInfo is null, run is skipped and null
                    // is passed.
                    ExamResultField(
                        title = stringResource(R.string.exam_correctQuestion),
                        value = testInfo?.run { allQuestionCount - wrongQuestionCount }?.toString()
                    )
                    ExamResultField(
                        title = stringResource(R.string.exam_wrongQuestion),
                        value = testInfo?.wrongQuestionCount?.toString()
                    )
                    // This field passes an empty string rather than null while testInfo is
                    // missing, and it takes both timestamps, so durationFormat is only called once
                    // data exists.
                    ExamResultField(
                        title = stringResource(R.string.exam_timeMinute),
                        value = if (testInfo != null) durationFormat(testInfo.startTime, testInfo.endTime) else ""
                    )
                    // The format pattern is read through App.context rather than stringResource,
                    // and endTime may still be null here.
                    ExamResultField(
                        title = stringResource(R.string.exam_handInTime),
                        value = convertDateFormat(
                            testInfo?.endTime,
                            App.context.getString(R.string.date_time_format)
                        )
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The retake button, which opens this paper's start page again, is shown only
                    // when examState is "09".
                    if (testInfo?.examState == "09") {
                        // The route carries both codes. For example, examCode "E1" and
                        // testPaperCode "P2" navigate to "chapter-dialog/E1/P2".
                        Button(onClick = {
                            navController.navigate("chapter-dialog/$examCode/$testPaperCode")
                        },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(13.dp),
                            contentPadding = PaddingValues(0.dp),
                            content = chapterResultRetakeButton)
                    }
                }

            }
        }
    }

    // System back is routed through navBack, so the key and the toolbar arrow leave the screen the
    // same way.
    BackHandler {
        navBack(navController)
    }
}

/**
 * The previous entry is checked before anything is popped. If its route contains
 * "exam-center-chapter", three entries are popped in total; otherwise only this screen is popped.
 */
private fun navBack(navController: NavHostController) {
    // Coming from the chapter exam flow: also leave the screens stacked in between
    navController.previousBackStackEntry?.destination?.route?.let {
        if (it.contains("exam-center-chapter")) {
            // The two extra navigateUp calls happen before the final one at the end of the
            // function.
            navController.navigateUp()
            navController.navigateUp()
        }
    }
    navController.navigateUp()
}

/**
 * 考试中心标题栏
 */
val chapterResultTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.exam_center),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
/**
 * 重考按钮
 */
val chapterResultRetakeButton: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.exam_retake), fontSize = 14.sp)
}
