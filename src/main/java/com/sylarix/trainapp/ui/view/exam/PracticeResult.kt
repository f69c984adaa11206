/*
 * Shows the result of one practice attempt. On first composition it asks ExamViewModel to load the
 * attempt's record and asks CodeSelectViewModel for the exam-state code table. It then draws the
 * score, state, counts, duration and hand-in time from those holders. Each field shows an empty
 * string or null fallback until the data arrives. Two buttons lead to a retry dialog or to an
 * answer analysis. Both the toolbar arrow and the system back gesture go through navBack, which
 * decides how many entries to leave.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.res.stringResource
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

/**
 * examCode and testPaperCode are used both for the initial load and as path segments in the two
 * routes the buttons build, so the same pair identifies the attempt everywhere on this screen.
 */
@Composable
fun PracticeResult(
    navController: NavHostController,
    examCode: String,
    testPaperCode: String,
) {
    // Both models come from hiltViewModel with its default owner, so they are obtained through the
    // owner supplied to this composition rather than being created by this function.
    val examModel = hiltViewModel<ExamViewModel>()
    val codeSelectModel = hiltViewModel<CodeSelectViewModel>()
    // The map is read during composition, so the state lookup further down uses whatever the map
    // holds at the time of that composition.
    val codeMap = codeSelectModel.codeMap.value
    // Keyed on Unit, this block runs once when the screen enters composition and not again on
    // recomposition. A later change of examCode or testPaperCode alone does not restart it.
    LaunchedEffect(Unit) {
        examModel.loadTestInfo(testPaperCode, examCode)
        val codeTypeList = arrayOf(CodeType.ExamState)
        codeSelectModel.initCodeType(codeTypeList.toList())
    }
    // The holder itself is kept, not its value. Each field below reads submit.value separately, so
    // all of them fall back together while the record is still null.
    val submit = examModel.testInfo
    Scaffold(
        topBar = {
            TopBarCenter(
                title = { Text(stringResource(R.string.exam_name)) },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            navBack(navController)
                        }
                    )
                }

            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            Column(
                Modifier.fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp)
                    .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(5.dp))
            ) {
                val examName = submit.value?.examName ?: ""
                Row(
                    Modifier.fillMaxWidth()
                        .padding(horizontal = 13.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = examName, fontSize = 14.sp)
                }
                Divider(Modifier.padding(horizontal = 13.dp))
                Row(
                    Modifier.fillMaxWidth().padding(start = 13.dp, end = 13.dp, top = 20.dp, bottom = 0.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = submit.value?.score?.toString() ?: "",
                        modifier = Modifier.height(46.dp),
                        fontSize = 40.sp,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
                Row(
                    Modifier.fillMaxWidth().padding(start = 13.dp, end = 13.dp, top = 30.dp, bottom = 40.dp),
                    horizontalArrangement = Arrangement.SpaceAround,
                    verticalAlignment = Alignment.Top
                ) {
                    // This is a two-level lookup: the code type selects a table, and that table is
                    // keyed by the record's examState to give codeName. The text stays empty if
                    // the table is not loaded, the record is null, or the state has no entry.
                    val examStateName = codeMap[CodeType.ExamState]?.get(submit.value?.examState)?.codeName ?: ""
                    Text(
                        text = examStateName,
                        modifier = Modifier.height(46.dp),
                        fontSize = 40.sp,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
                Divider(Modifier.padding(horizontal = 13.dp))
                Column(Modifier.fillMaxWidth().padding(horizontal = 13.dp)){
                    ExamResultField(
                        stringResource(R.string.exam_total_score),
                        submit.value?.paperMark?.toString()
                    )
                    ExamResultField(
                        stringResource(R.string.exam_passMark),
                        submit.value?.passMark?.toString()
                    )
                    ExamResultField(
                        stringResource(R.string.exam_questionCount),
                        submit.value?.allQuestionCount?.toString()
                    )
                    // The correct count is derived rather than stored. For example, an
                    // allQuestionCount of 20 with a wrongQuestionCount of 3 gives 20 - 3 = 17.
                    ExamResultField(
                        stringResource(R.string.exam_correctQuestion),
                        submit.value?.let { it.allQuestionCount - it.wrongQuestionCount }?.toString()
                    )
                    ExamResultField(
                        stringResource(R.string.exam_wrongQuestion),
                        submit.value?.wrongQuestionCount?.toString()
                    )
                    // durationFormat is only called once a record exists, so it always gets both
                    // the start time and the end time of the same attempt. Otherwise the field
                    // shows an empty string.
                    val durationTime = submit.value?.let {
                        durationFormat(it.startTime, it.endTime)
                    } ?: ""
                    ExamResultField(
                        stringResource(R.string.exam_timeMinute),
                        durationTime
                    )
                    ExamResultField(
                        stringResource(R.string.exam_surplusExamCount),
                        submit.value?.surplusExamCount?.toString()
                    )
                    ExamResultField(
                        stringResource(R.string.exam_handInTime),
                        convertDateFormat(submit.value?.endTime, App.context.getString(R.string.date_time_format))
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Retrying reuses the same exam and paper codes, so the dialog route points
                    // back at this attempt's paper.
                    Button(
                        onClick = {
                            navController.navigate("practice-dialog/$examCode/$testPaperCode")
                        },
                        modifier = Modifier.fillMaxWidth(.5f).padding(13.dp),
                        contentPadding = PaddingValues(0.dp)
                    ) { Text(stringResource(R.string.practice_go_again)) }
                    // The analysis route also needs examCount from the loaded record, so a click
                    // before loading finishes does nothing. The first button takes half of the row
                    // width, and fillMaxWidth(1f) here then fills whatever width remains.
                    Button(
                        onClick = {
                            submit.value?.let {
                                navController.navigate("practice-analysis/$examCode/$testPaperCode/${it.examCount}")
                            }
                        },
                        modifier = Modifier.fillMaxWidth(1f).padding(13.dp),
                        contentPadding = PaddingValues(0.dp)
                    ) { Text(stringResource(R.string.practise_after_analysis)) }
                }
            }
        }
    }
    // Intercepting the system back gesture sends it through the same navBack path as the toolbar
    // arrow, so both leave the stack in the same state.
    BackHandler {
        navBack(navController)
    }
}

/**
 * When the previous entry's route contains "exam-center-practice", this makes two extra navigateUp
 * calls before the final one, three in total. In every other case it goes up only once.
 */
private fun navBack(navController: NavHostController){
    // 获取前一个页面的 NavBackStackEntry
    val previousBackStackEntry = navController.previousBackStackEntry
    // 检查前一个页面是否是 "exam-center-practice" 页面
    if (previousBackStackEntry?.destination?.route?.contains("exam-center-practice") == true) {
        navController.navigateUp()
        navController.navigateUp()
    }
    // This call runs whether or not the check above matched.
    navController.navigateUp()
}
