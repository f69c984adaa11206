/*
 * Shows the result of one exam and lets the user go back, retake it or open its review. ExamResult
 * starts a one-time load through ExamViewModel, choosing the loader by examCode, and asks
 * CodeSelectViewModel for the ExamState code list. It then renders from the shared testInfo state:
 * either the MultiTypeExamResult card when examSubType is "offline" or "all", or a card of its own
 * whose layout depends on examState. ExamResultField draws each label and value row for both
 * layouts. The toolbar arrow and the system back button both go through examResultNavBack, which
 * can pop extra back-stack entries.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.convertDateFormat
import com.sylarix.trainapp.common.durationFormat
import com.sylarix.trainapp.common.getExamStateIconColor
import com.sylarix.trainapp.common.getExamStateTextDesc
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.service.ExamItem
import com.sylarix.trainapp.ui.model.CodeSelectViewModel
import com.sylarix.trainapp.ui.model.ExamViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * Composable screen for one exam result; testPaperCode, courseProgramId and scheduleExamInfoId
 * default to empty strings and are only used by the branch that examCode selects.
 */
@Composable
fun ExamResult(navController: NavHostController, examCode: String, testPaperCode: String? = "",courseProgramId:String? = "",scheduleExamInfoId:String? = ""){
    // Both view models come from Hilt, scoped to the current navigation entry, so the child
    // composables and this screen read the same instances.
    val examViewModel = hiltViewModel<ExamViewModel>()
    val codeSelectViewModel = hiltViewModel<CodeSelectViewModel>()
    // Read once per composition; lookups on it below fall back to an empty string when the
    // ExamState list has not arrived yet.
    val codeMap = codeSelectViewModel.codeMap.value

    // Keyed on Unit, so the load runs once when the screen enters composition, not on each
    // recomposition; new argument values alone do not trigger a reload.
    LaunchedEffect(Unit) {
        LogUtils.d("ExamResult","=======>>>LaunchedEffect  examCode:$examCode")
        // Every examCode except the literal "off-0001" loads by paper and exam code; that one
        // value loads by program and schedule ids instead.
        if(examCode != "off-0001") {
            LogUtils.d("ExamResult","=======>>>loadTestInfoByExamName  testPaperCode:$testPaperCode  examCode:$examCode")
            examViewModel.loadTestInfo(testPaperCode,examCode)
        }else{
            LogUtils.d("ExamResult","=======>>>loadTestInfoByExamName 综合 或者线下 courseProgramId:$courseProgramId  scheduleExamInfoId:$scheduleExamInfoId")
            // Empty strings become null before the call, so an id passed as "" is treated the same
            // as one never given.
            examViewModel.loadTestInfoByExamId(
                if (courseProgramId.isNullOrEmpty()) null else courseProgramId,
                if (scheduleExamInfoId.isNullOrEmpty()) null else scheduleExamInfoId
            )
        }
        // Requests only the ExamState code list, which feeds the state names shown in the card and
        // title row.
        codeSelectViewModel.initCodeType(listOf(CodeType.ExamState))
    }
    // testInfo is a Compose MutableState; each read of .value below subscribes the composition, so
    // the screen redraws once the load fills it in.
    val testInfo = examViewModel.testInfo

    Scaffold(topBar = {
        TopBarCenter(
            // The title follows the sub type of the loaded exam.
            title = { ExamResultTitleContent(testInfo) },
            navigationIcon = {
                Image(
                    painter = painterResource(id = R.drawable.ic_arrow_back_grey) ,
                    contentDescription = "返回",
                    modifier = Modifier.clickable {
                        // Same handler as the BackHandler at the end, so the arrow and the system
                        // back key pop the same number of entries.
                        examResultNavBack(navController)
                    }
                )
            }
        )
    }) { innerPadding ->
        LogUtils.d("ExamResult"," ===>>>  init examType:${testInfo.value?.examSubType}")
        // Before the load finishes testInfo.value is null, so the single-exam layout is drawn
        // first and the screen may switch to the multi-type card afterwards.
        if (testInfo.value?.examSubType == "offline" || testInfo.value?.examSubType == "all"){
            MultiTypeExamResult(innerPadding, testInfo)
        }else{
            // Single-exam layout: an optional review banner, then a card with the header row,
            // medal or state text, detail rows and action buttons.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The banner image and state name above the card are shown only for state "05";
                // for that state the medal block is skipped further down.
                if(testInfo.value?.examState == "05"){//正在评卷给一个周围显示框
                    Spacer(modifier = Modifier.height(55.dp))
                    Image(painter = painterResource(id = R.drawable.exam_result_review_bg),
                        contentDescription = null,
                        modifier = Modifier.width(155.dp),
                        contentScale = ContentScale.FillWidth)
                    // The state name is looked up by examState in the ExamState code list; a
                    // missing list or unknown code gives an empty text.
                    Text(text = codeMap[CodeType.ExamState]?.get(testInfo.value?.examState)?.codeName ?: "",
                        modifier = Modifier.padding(top = 7.dp),
                        fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)

                    Spacer(modifier = Modifier.height(40.dp))
                }
                // Rounded card on primaryContainer; the padding sits before background, so the
                // 15dp outer gap stays outside the coloured area.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp, vertical = 20.dp)
                        .background(
                            color = MaterialTheme.colorScheme.primaryContainer,
                            shape = RoundedCornerShape(5.dp)
                        ),
                    horizontalAlignment = Alignment.Start,
                ) {

                    // SpaceBetween puts the exam name at the left edge and the state name at the
                    // right edge of the row.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp, horizontal = 13.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = testInfo.value?.examName ?: "",
                            fontSize = 14.sp
                        )
                        Text(
                            text = codeMap[CodeType.ExamState]?.get(testInfo.value?.examState)?.codeName ?: "",
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                    Divider(modifier = Modifier.padding(horizontal = 13.dp))

                    // For state "05" neither the medal nor the big state text is drawn, and
                    // neither is the divider that follows them.
                    if (testInfo.value?.examState != "05"){
                        // The medal shows only when resultScoreLevel is "Y"; any other value,
                        // including null, falls to the large state-name text in the else branch.
                        if (testInfo.value?.resultScoreLevel == "Y" && testInfo.value?.examState != "05"){//现在有结果 并且查看结果是Y并且正在评卷就勋章不显示
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 13.dp, top = 30.dp, end = 13.dp, bottom = 40.dp),
                                horizontalArrangement = Arrangement.SpaceAround,
                                verticalAlignment = Alignment.Top
                            ) {

                                // Maps scoreLevel to a medal image; any value other than "gold",
                                // "brass" or "silver", including null, shows the failed image.
                                Image(
                                    painter = when (testInfo.value?.scoreLevel) {
                                        "gold" -> painterResource(id = R.drawable.level_gold)
                                        "brass" -> painterResource(id = R.drawable.level_bronze)
                                        "silver" -> painterResource(id = R.drawable.level_silver)
                                        else -> painterResource(id = R.drawable.level_failed)
                                    },
                                    contentDescription = null,
                                    modifier = Modifier.size(138.dp, 160.dp),
                                    contentScale = ContentScale.Fit
                                )
                            }
                        }else{//没有结果时候或者正在评卷的时候显示状态文字
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(start = 13.dp, top = 30.dp, end = 13.dp, bottom = 40.dp),
                                horizontalArrangement = Arrangement.SpaceAround,
                                verticalAlignment = Alignment.Top
                            ) {
                                // Large 40sp state name used in place of the medal; empty when the
                                // code list is missing.
                                Text(text = codeMap[CodeType.ExamState]?.get(testInfo.value?.examState)?.codeName ?: "", fontSize = 40.sp, color = MaterialTheme.colorScheme.primary, lineHeight = 46.sp)
                            }
                        }

                        Divider(modifier = Modifier.padding(horizontal = 13.dp))
                    }
                    //        成绩详情
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 13.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // State "05" shows the hand-in time, formatted with the pattern from the
                        // date_time_format resource, in place of the score rows.
                        if(testInfo.value?.examState == "05"){
                            ExamResultField(
                                title = stringResource(id = R.string.exam_handInTime),
                                value = convertDateFormat(testInfo.value?.endTime, App.context.getString(R.string.date_time_format))
                            )
                        }else{
                            // A missing score shows "-", while the other rows show an empty value
                            // because ExamResultField turns null into "".
                            ExamResultField(
                                title = stringResource(id = R.string.exam_score),
                                value = testInfo.value?.score?.toString() ?: "-"
                            )

                            ExamResultField(
                                title = stringResource(id = R.string.exam_total_score),
                                value = testInfo.value?.paperMark?.toString()
                            )

                            ExamResultField(
                                title = stringResource(id = R.string.exam_passMark),
                                value = testInfo.value?.passMark?.toString()
                            )
                            ExamResultField(
                                title = stringResource(id = R.string.exam_surplusExamCount),
                                value = testInfo.value?.surplusExamCount?.toString()
                            )
                            ExamResultField(
                                title = stringResource(id = R.string.exam_wrongQuestion),
                                value = testInfo.value?.wrongQuestionCount?.toString()
                            )
                        }

                        // Duration is worked out from startTime and endTime by durationFormat;
                        // with no testInfo at all the row shows an empty string.
                        ExamResultField(
                            title = stringResource(id = R.string.exam_timeMinute),
                            value = testInfo.value?.let { durationFormat(it.startTime, it.endTime) } ?: ""
                        )
                        // State "05" shows the publishing unit; every other state shows the
                        // question count in that place.
                        if(testInfo.value?.examState == "05"){
                            // run only executes when publishUnit is non-null, and the inner check
                            // also hides an empty string, so no blank row appears.
                            testInfo.value?.publishUnit?.run {

                                if (this.isNotEmpty()){
                                    // The unit code is turned into a display name through getName
                                    // with the ManageComAllData code type.
                                    ExamResultField(
                                        title = stringResource(id = R.string.exam_publishUnit),
                                        value = codeSelectViewModel.getName(CodeType.ManageComAllData, testInfo.value?.publishUnit)
                                    )
                                }
                            }
                        }else {

                            ExamResultField(
                                title = stringResource(id = R.string.exam_questionCount),
                                value = testInfo.value?.allQuestionCount?.toString()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(15.dp))

                    // Each button takes weight 1f, so with both visible they split the row in half
                    // and a single one fills it.
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                        LogUtils.d("ExamResult"," examState:${testInfo.value?.examState}  surplusExamCount:${testInfo.value?.surplusExamCount}")
                        // Retake is offered only for state "09" with attempts left; a null
                        // surplusExamCount counts as 0, so no button appears. For example, count 2
                        // shows it and count 0 hides it.
                        if(testInfo.value?.examState == "09" && (testInfo.value?.surplusExamCount?:0)>0){
                            // ExamDialogNavAction returns a function, and the trailing () calls it
                            // at once inside the click handler.
                            Button(onClick = {
                                ExamDialogNavAction(navController, examCode, testPaperCode.orEmpty())()
                            },
                                modifier = Modifier
                                    .weight(1f)
                                    .padding(13.dp),
                                 contentPadding = PaddingValues(0.dp)
                            ) {
                                Text(text = stringResource(id = R.string.rebuildExam), fontSize = 14.sp)
                            }
                        }

                        LogUtils.d("ExamResult"," viewExamProcess:${ testInfo.value?.viewExamProcess}")
                        // Review is offered only when viewExamProcess is exactly "Y"; the testInfo
                        // state itself is passed on to the analysis navigation.
                        if ( testInfo.value?.viewExamProcess == "Y") {//查看考试过程
                            Button(
                                onClick = {
                                ExamAnalysisNavAction(navController, examCode, testPaperCode.orEmpty(), testInfo)()
                            }, modifier = Modifier
                                    .weight(1f)
                                    .padding(13.dp),
                                contentPadding = PaddingValues(0.dp)
                            ) {
                                Text(text = stringResource(id = R.string.viewExamProcess), fontSize = 14.sp)
                            }
                        }
                    }
                }

            }
        }

    }

    // Takes over system back for this screen so it uses the same multi-step pop as the toolbar
    // arrow.
    BackHandler {
        examResultNavBack(navController)
    }

}

/**
 * One label and value line of the detail list; title sits at the left edge and value at the right
 * edge, both 12sp.
 */
@Composable
fun ExamResultField(title: String, value: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = title, color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp
        )
        // A null value becomes an empty string, so callers can pass nullable fields without their
        // own fallback.
        Text(
            text = value ?: "",
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 12.sp
        )
    }
}

//其它类型的显示
@Composable
fun MultiTypeExamResult(innerPadding: PaddingValues, testInfo: MutableState<ExamItem?>) {
    // Takes testInfo as the same MutableState the caller holds, so reading .value here recomposes
    // this card when the load updates it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(innerPadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp, vertical = 20.dp)
                .background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(5.dp)
                ),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 13.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = testInfo.value?.examName ?: "",
                    fontSize = 14.sp
                )

                // Fixed 85dp width with a 28dp start inset keeps the state icon and text in a set
                // spot beside the exam name.
                Row(modifier = Modifier
                    .width(85.dp)
                    .padding(start = 28.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start){
                    // The state text and icon tint both come from helpers keyed only on examState,
                    // not from the ExamState code list used by the single-exam layout.
                    val examResultDesc = getExamStateTextDesc(testInfo.value?.examState)
                    LogUtils.d("ExamResult"," examResultDesc:${examResultDesc}")

                    val examStateIcon = getExamStateIconColor(testInfo.value?.examState)
                    // The same circle icon is used for every state; only its tint changes, taken
                    // from getExamStateIconColor.
                    Icon(painter = painterResource(id = R.drawable.learned_circle),
                        contentDescription = "",
                        tint = examStateIcon
                    )

                    Text(text = examResultDesc, fontSize = 12.sp, modifier = Modifier.padding(start = 6.dp))

                }


            }
            Divider(modifier = Modifier.padding(horizontal = 13.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 13.dp, top = 30.dp, end = 13.dp, bottom = 40.dp),
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top
            ) {


                // Unlike the single-exam layout, this card always shows a medal and adds "pass"
                // and "noPass" images; a null or unknown level shows the failed image, like
                // "noPass".
                Image(
                    painter = when (testInfo.value?.scoreLevel) {
                        "gold" -> painterResource(id = R.drawable.level_gold)
                        "brass" -> painterResource(id = R.drawable.level_bronze)
                        "silver" -> painterResource(id = R.drawable.level_silver)
                        "pass" -> painterResource(id = R.drawable.level_success)
                        "noPass" -> painterResource(id = R.drawable.level_failed)
                        else -> painterResource(id = R.drawable.level_failed)
                    },
                    contentDescription = null,
                    modifier = Modifier.size(138.dp, 160.dp),
                    contentScale = ContentScale.Fit
                )

            }

            Divider(modifier = Modifier.padding(horizontal = 13.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 13.dp, end = 13.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Only score, total and pass mark are shown here; a missing score shows "-", the
                // other two show empty text.
                ExamResultField(
                    title = stringResource(id = R.string.exam_score),
                    value = testInfo.value?.score?.toString() ?: "-"
                )
                ExamResultField(
                    title = stringResource(id = R.string.exam_total_score),
                    value = testInfo.value?.paperMark?.toString()
                )
                ExamResultField(
                    title = stringResource(id = R.string.pass_score),
                    value = testInfo.value?.passMark?.toString()
                )
            }

            // Leaves 200dp of empty card below the detail rows.
            Spacer(modifier = Modifier.height(200.dp))
        }
    }
}

//返回到我的考试
internal fun examResultNavBack(navController: NavHostController){
    // When the previous entry's route contains "exam-center-exam", two extra pops run before the
    // final one, three in all; otherwise only the one below runs. The route check happens before
    // any pop, so it looks at the entry directly under this screen.
    if (navController.previousBackStackEntry?.destination?.route?.contains("exam-center-exam") == true) {
        //exam 未开始考试
        navController.navigateUp()
        //exam 未开始考试  返回 exam-center  还需要在返回一次 变成我的考试-状态未开始
        navController.navigateUp()

    }
    // Runs in both cases, so this screen itself is always popped.
    navController.navigateUp()
}

/**
 * Button content slot with a RowScope receiver showing the exam_retake text at 14sp.
 */
val examResultRetakeLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.exam_retake), fontSize = 14.sp)
}

/**
 * Button content slot with a RowScope receiver showing the exam_checkAnalysis text at 14sp.
 */
val examResultCheckAnalysisLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.exam_checkAnalysis), fontSize = 14.sp)
}
