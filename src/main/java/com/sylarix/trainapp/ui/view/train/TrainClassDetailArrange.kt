/*
 * Renders the schedule part of a training program's detail screen in Jetpack Compose. It draws a
 * collapsible list of preview materials, then one expandable block per schedule stage with a task
 * header and course cards. TrainClassDetailArrange starts the loads on TrainListDetailViewModel
 * for one programCode. On each composition it groups the loaded tasks and courses by stage code
 * and derives each stage's status from completion flags or from the earliest begin and latest end
 * times among them. Material taps post NavEvent objects on FlowEventBus, task and course taps call
 * NavHostController routes directly, and live sessions go to TorlevoViewModel. OfflineCourseBottom
 * and OnlineCourseBottom draw the card footers, while getTrainingStatus, timesStamp and timeStamp
 * are separate time helpers.
 */
package com.sylarix.trainapp.ui.view.train

import android.os.Build
import android.util.Base64
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.internal.bind.util.ISO8601Utils
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.InTimeRange
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.convertDateFormat
import com.sylarix.trainapp.common.formatDateDuration1
import com.sylarix.trainapp.common.inTime
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.service.StageCourseInfo
import com.sylarix.trainapp.ui.model.DetailCollectedViewModel
import com.sylarix.trainapp.ui.model.TorlevoViewModel
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel
import com.sylarix.trainapp.ui.theme.FINISHED
import com.sylarix.trainapp.ui.view.components.ProgressBarWithPercentage
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Composes the materials block and the stage schedule for one program. The LaunchedEffect is keyed
 * on Unit, so its loads run once when the screen enters composition and do not run again if
 * programCode changes while the screen stays there. Everything below reads the loaded values as
 * they stand at each composition. Lists that are still null leave their sections out or print null
 * in the counts.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TrainClassDetailArrange(navController: NavHostController,programCode:String) {
    val viewModel = hiltViewModel<TrainListDetailViewModel>()
    val context = LocalContext.current
       val detailCollectedViewModel = hiltViewModel<DetailCollectedViewModel>()
   val torlevoViewModel = hiltViewModel<TorlevoViewModel>()
   // detailData supplies programCode for material routes, trainState for the disabled checks, and
   // dueStartTime for task routes and the course-tap gate.
   val detailData = viewModel.detailData.value
   val detailCollectedData = detailCollectedViewModel.detailCollectedData.value
   val stage = viewModel.stageData.value
   val task=viewModel.taskData.value
   val course=viewModel.courseData.value
   val materials=viewModel.materialsData.value
    // All five requests use the same programCode and are started from one coroutine in the order
    // written.
    LaunchedEffect(key1 = Unit) {
        viewModel.fetchClassDetail(programCode)
        viewModel.getScheduleStage(programCode)
        viewModel.getStageTask(programCode)
        viewModel.getStageCourse(programCode)
        viewModel.getMaterials(programCode)
    }
    Column(modifier = Modifier.fillMaxWidth()) {


    // The whole materials block, heading included, is left out while the list is null or empty.
    if (!materials.isNullOrEmpty()){
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.train_detail_preview_materials),
                modifier = Modifier
                    .padding(top = 17.dp, bottom = 12.dp, start = 15.dp, end = 0.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Column(modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .background(
                MaterialTheme.colorScheme.onSecondary,
                RoundedCornerShape(5.dp)
            )
            .fillMaxWidth()) {
            // Collapsed by default. This state lives inside the non-empty branch, so it resets to
            // collapsed whenever the list empties and refills.
            var isMoreMaterials by remember { mutableStateOf(false) }
            // With five materials, the first three rows show until the toggle below is tapped, and
            // then all five show. take(3) on a shorter list returns every item.
            val itemsToShow = if (isMoreMaterials) materials else materials.take(3)
            itemsToShow.forEachIndexed { index, items->
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 16.dp, horizontal = 12.dp)) {
                    val fileType=items.fileType
                    // Unknown types fall back to the help icon. That includes "h5", which still
                    // opens through the first tap branch below.
                    val fileTypeIcon = when (fileType) {
                        "video" -> R.drawable.video
                        "audio" -> R.drawable.audio
                        "word" -> R.drawable.word
                        "excel" -> R.drawable.excel
                        "ppt" -> R.drawable.ppt
                        "pdf" -> R.drawable.pdf
                        "scorm" -> R.drawable.scorm
                        "image" -> R.drawable.jpg
                        else -> R.drawable.help
                    }
                        Image(
                            painter = painterResource(fileTypeIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .size(20.dp, 22.dp),
                            contentScale = ContentScale.Crop

                        )
                       Spacer(modifier = Modifier.width(13.dp))
                    // Each row remembers its own interaction source by its position in the loop,
                    // so rows do not share ripple state.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.background,
                            RoundedCornerShape(4.dp)
                        )
                        .padding(end = 13.dp)
                        .height(32.dp)
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = Color.White)
                        ) {
                            // Each file type picks how the material is opened. The first group
                            // sends the material file, Base64-encoded with URL_SAFE. Office
                            // documents instead send "fileId:fileExt", encoded the same way. SCORM
                            // opens through the view model. Any other type does nothing on tap.
                            if (fileType in listOf("image", "video", "audio", "pdf","h5")) {
                                // The route carries the program code, the raw file type and the
                                // encoded file. A null materialFile makes the let yield null, and
                                // the string template then writes the text null as the last
                                // segment. A null detailData does the same for the program code.
                                FlowEventBus.post(
                                    NavEvent(
                                        NavEvent.Action.Navigate,
                                        "train-detail-material/${detailData?.programCode}/${items.fileType}/${
                                            items.materialFile?.let {
                                                it.encodeToBase64(Base64.URL_SAFE)
                                            }
                                        }"
                                    )
                                )
                            }
                            if (fileType in listOf("ppt", "word", "excel")) {
                                // The id and extension are joined before encoding, so a file with
                                // id 12 and extension docx encodes the text 12:docx.
                                FlowEventBus.post(
                                    NavEvent(
                                        NavEvent.Action.Navigate,
                                        "train-detail-material/${detailData?.programCode}/${items.fileType}/${("${items.fileId}:${items.fileExt}".encodeToBase64(Base64.URL_SAFE))}"
                                    )
                                )
                            }
                            // SCORM packages skip the route and are handed, as the whole material
                            // item, to the view model's openScormFile.
                            if(fileType== "scorm"){
                                viewModel.openScormFile(items)
                            }
                        }) {
                        Text(
                            text = items.materialName ?: "",
                            fontSize = 12.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            modifier = Modifier.padding(
                                top = 8.dp,
                                bottom = 8.dp,
                                start = 13.dp
                            )
                        )
                    }
                    }

                // Dividers go only between rows. With three rows shown, lastIndex is 2, so rows 0
                // and 1 get a divider and the last row gets none.
                if (index < itemsToShow.lastIndex) {
                    Divider(
                        modifier = Modifier
                            .padding(top = 0.dp, bottom = 0.dp, start = 12.dp, end = 12.dp)
                    )
                }
            }
            // The expand control appears only when rows are hidden. With exactly three materials
            // every row is already shown, so no toggle is drawn.
            if (materials.size>3){
                val interactionSource = remember { MutableInteractionSource() }
                Row(verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = ripple(color = Color.White)
                        ) {
                            // Flipping this flag recomposes the block, which switches itemsToShow
                            // between the first three items and the full list.
                            isMoreMaterials = !isMoreMaterials
                        }
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 14.dp)) {
                    // The label and arrow follow the flag: collapsed shows the expand text with a
                    // down arrow, and expanded shows the retract text with an up arrow.
                    Text(text = stringResource(if (isMoreMaterials) R.string.train_detail_retract else R.string.train_detail_expand) , fontSize = 10.sp)
                    Icon(
                        imageVector = if (isMoreMaterials) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                        contentDescription = "",
                        modifier = Modifier.size(15.dp).padding(start = 3.dp),
                        tint = MaterialTheme.colorScheme.scrim
                    )
                }
            }
        }
    }
    // Unlike the materials heading, the schedule heading is drawn even when no stages are loaded.
    Text(
        text = stringResource(R.string.train_detail_arrange),
        modifier = Modifier
            .padding(top = 17.dp, bottom = 13.dp, start = 15.dp, end = 0.dp),
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
        Column(
            modifier = Modifier
                .padding(start = 15.dp, end = 15.dp)
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(5.dp))
        ) {
            Spacer(modifier = Modifier.height(19.dp))
            // A null stage list draws nothing between the two spacers. Each stage's expanded flag
            // is remembered by loop position, so the first stage opens expanded. If the list is
            // reordered, a flag stays with its position rather than with its stage.
            stage?.forEachIndexed { index1,it->
                var isExpandedMore by remember { mutableStateOf(index1 == 0) }
                // Tasks and courses are tied to a stage when scheduleStage matches stageCode. Each
                // list stays null while its source list is unloaded.
                val taskList=task?.filter { taskItem->  taskItem.scheduleStage==it.stageCode }
                // A task counts as finished when isFinish is the string "4". This list feeds the
                // finished/total count in the task header.
                val taskFinishList=taskList?.filter { taskFinishItem -> taskFinishItem.isFinish=="4" }
                val allTaskFinishCount=task?.filter { taskItem -> taskItem.isFinish=="4" }?.size
                val stageFinishList=taskList?.filter { stageFinishItem -> stageFinishItem.isFinish=="4" }
                val courseList=course?.filter { courseItem->  courseItem.scheduleStage==it.stageCode }
                // Only online courses in this stage whose finishCondition is "Y" take part in the
                // completion check, so offline and live courses never affect it.
                val onlineList=course?.filter { coursOnlineItem-> coursOnlineItem.scheduleType=="online-course"&&coursOnlineItem.scheduleStage==it.stageCode&&coursOnlineItem.finishCondition=="Y" }
                val onlineFinishList=onlineList?.filter { onLineStudyItem ->onLineStudyItem.extendParamMap?.isFinish=="4" }
                // The stage counts as studied when every task and every qualifying online course
                // is finished. Sizes are compared as nullable ints, so unloaded lists compare null
                // with null and pass. Three tasks with two finished gives 2 == 3, which is false.
                // A stage with no tasks and no qualifying courses gives 0 == 0, which is true.
                val isStudyFinish=stageFinishList?.size==taskList?.size && onlineFinishList?.size==onlineList?.size
                // The earliest begin and latest end across this stage's tasks and courses form its
                // time window. Items with null or empty times are skipped. If no item has times,
                // both bounds stay null and the title falls back to the completion check.
                var beginEarliest: Date? = null
                var endLatest: Date? = null
                taskList?.forEach { item ->
                    if (!item.beginTime.isNullOrEmpty()) {
                        // ISO8601Utils.parse throws ParseException for text it cannot read, and
                        // nothing in these loops catches it.
                        val begin: Date =ISO8601Utils.parse(item.beginTime, ParsePosition(0))
                        if (beginEarliest == null || begin.before(beginEarliest)) {
                            beginEarliest = begin
                        }
                    }
                    if (!item.endTime.isNullOrEmpty()) {
                        val end: Date =ISO8601Utils.parse(item.endTime, ParsePosition(0))
                        if (endLatest == null || end.after(endLatest)) {
                            endLatest = end
                        }
                    }
                }
                // Courses widen the same window. Tasks beginning at 09:00 and 10:00 plus a course
                // beginning at 08:00 on the same day make 08:00 the earliest begin.
                courseList?.forEach { item ->
                    if (!item.beginTime.isNullOrEmpty()) {
                        val begin: Date =ISO8601Utils.parse(item.beginTime, ParsePosition(0))
                        if (beginEarliest == null || begin.before(beginEarliest)) {
                            beginEarliest = begin
                        }
                    }
                    if (!item.endTime.isNullOrEmpty()) {
                        val end: Date =ISO8601Utils.parse(item.endTime, ParsePosition(0))
                        if (endLatest == null || end.after(endLatest)) {
                            endLatest = end
                        }
                    }
                }
                // Taken once per composition and reused for the stage title, the category badges
                // and the offline status text. Those only move on when the screen recomposes.
                val currentInstant: Date = Date()
                // Keeps the default color for the incomplete, not-started and ended titles. Only a
                // completed stage without times or an ongoing stage changes it.
                var stageColor = MaterialTheme.colorScheme.onTertiaryContainer
                // With no times at all the title reports completion, otherwise it reports where
                // now falls in the window. Not-started is tested first. If one item has only an
                // end at 08:00 and another only a begin at 12:00, then at 10:00 the stage reads
                // not started rather than ended.
                val stageTitle = if (beginEarliest == null && endLatest == null) {
                    if(isStudyFinish){
                        stageColor = FINISHED
                     stringResource(R.string.train_detail_stage_completed)
                    } else{
                         stringResource(R.string.train_detail_stage_incomplete)
                    }
                } else {
                    when {
                        // When only one bound is known, the check on the missing one is skipped.
                        beginEarliest != null && currentInstant.before(beginEarliest) -> stringResource(R.string.train_detail_stage_not_started)
                        endLatest != null && currentInstant.after(endLatest) -> stringResource(R.string.train_detail_stage_ended)
                        else -> {
                            stageColor = MaterialTheme.colorScheme.primary
                            stringResource(R.string.train_detail_stage_ongoing)
                        }
                    }
                }
                // Each stage is a padded box. The 21dp start padding leaves room for the timeline
                // circle, which is shifted left by 7.5dp, half its 15dp size, so its center sits
                // on the content's start edge.
                Box(modifier = Modifier
                    .fillMaxHeight(1F)
                    .padding(top = 0.dp, bottom = 9.dp, start = 21.dp, end = 5.dp)
                    .background(MaterialTheme.colorScheme.onPrimary)
                    .fillMaxWidth()) {
                    Icon(
                        painter = painterResource(R.drawable.learned_circle),
                        contentDescription = "",
                        modifier = Modifier
                            .size(15.dp)
                            .offset(x = (-7.5).dp, y = 2.dp),
                        tint = if (isExpandedMore) MaterialTheme.colorScheme.primary else Color.Unspecified
                    )
                    Column {
                        val interactionSource = remember { MutableInteractionSource() }
                        // Tapping the stage header row toggles only this stage; every other stage
                        // keeps its own flag.
                        Row(verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = ripple(color = Color.White)
                            ) {
                                isExpandedMore = !isExpandedMore
                            }) {
                            // The stage start time is formatted with a pattern read through
                            // App.context rather than stringResource. With no start time the text
                            // is empty, and the end padding is dropped so the title sits right
                            // after the 18dp start padding.
                            Text(
                                text = if (!it.startTime.isNullOrEmpty())
                                    convertDateFormat(it.startTime, App.context.getString(R.string.date_format3))
                                else "",
                                modifier = if (!it.startTime.isNullOrEmpty())
                                    Modifier.padding(start = 18.dp, end = 3.dp)
                                else Modifier.padding(start = 18.dp),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            )
                            Text(
                                text = it.stageTitle ?: "",
                                color = if (isExpandedMore) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onTertiaryContainer,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                            Spacer(modifier = Modifier.weight(1F))
                            Icon(
                                painter = painterResource(R.drawable.learning_circle),
                                contentDescription = "",
                                modifier = Modifier.size(8.dp),
                                tint = stageColor
                            )
                            // The status text and its dot share stageColor, which is worked out
                            // above from the times or the completion check.
                            Text(
                                text = stageTitle,
                                modifier = Modifier.padding(start = 6.dp, end = 10.dp),
                                color = stageColor,
                                fontSize = 12.sp
                            )
                        }
                        // Only an expanded stage composes its task header and course list, so
                        // collapsed stages skip this work, logging included.
                        if (isExpandedMore) {
                            Column(modifier = Modifier
                                .fillMaxHeight(1F)
                                .fillMaxWidth()) {
                                // Logs on every composition of the expanded body, not only the
                                // first one.
                                LogUtils.d("TrainClassDetailArrange", "=====>>> init    size:${taskList?.size}  content:$taskList")
                                // The task header is hidden only for a loaded, empty task list
                                if (taskList?.size != 0) {
                                    Divider(modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 12.dp))
                                    Row(verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.padding(start = 19.dp, top = 12.dp)) {

                                            Text(
                                                text = stringResource(R.string.train_detail_task),
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                            // Shows finished over total, for example (2/5). While
                                            // task data is unloaded both lists are null, the
                                            // header still appears, and the template prints
                                            // (null/null).
                                            Text(
                                                text = "(${taskFinishList?.size}/${taskList?.size})",
                                                fontSize = 10.sp,
                                                modifier = Modifier.padding(start = 5.dp)
                                            )
                                            Spacer(modifier = Modifier.weight(1F))
                                            val participateInteractionSource = remember { MutableInteractionSource() }
                                            // The participate button turns grey and ignores taps
                                            // when trainState is "00". Otherwise it uses the
                                            // primary color and opens the stage's tasks.
                                            Box(modifier = Modifier
                                                .padding(end = 10.dp)
                                                .background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(17.dp))
                                                .border(
                                                    1.dp,
                                                    if (detailData?.trainState == "00") MaterialTheme.colorScheme.onTertiaryContainer else MaterialTheme.colorScheme.primary,
                                                    RoundedCornerShape(17.dp)
                                                )
                                                .clickable(
                                                    interactionSource = participateInteractionSource,
                                                    indication = ripple(color = Color.White)
                                                ) {
                                                    if (detailData?.trainState == "00") {
                                                        return@clickable
                                                    }
                                                    // Inside this click lambda, "it" still names the
                                                    // stage from forEachIndexed, because clickable's
                                                    // callback takes no parameter. The due start time
                                                    // goes into the route as text, null included.
                                                    navController.navigate("current-stage-task/${it.stageCode}/${it.programCode}/${detailData?.dueStartTime}")
                                                }) {
                                                Text(
                                                    text = stringResource(R.string.train_detail_participate),
                                                    modifier = Modifier.padding(horizontal = 15.dp, vertical = 6.dp),
                                                    color = if (detailData?.trainState == "00") MaterialTheme.colorScheme.onTertiaryContainer else MaterialTheme.colorScheme.primary,
                                                    fontSize = 10.sp
                                                )
                                            }
                                        }
                                }
                                Column {
                                    // Every course in the stage is drawn in list order as a
                                    // divider, a time-and-teacher row, and a tappable card.
                                    courseList?.forEach { itemCourse ->
                                        Divider(modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 12.dp, bottom = 12.dp))
                                        Row(verticalAlignment = Alignment.CenterVertically,
                                            modifier = Modifier.padding(start = 20.dp, end = 10.dp)) {
                                            // The time range shows only when both begin and end
                                            // are present. If either is missing, the text is blank
                                            // rather than half a range.
                                            Text(
                                                text = if(!itemCourse.beginTime.isNullOrEmpty()&&!itemCourse.endTime.isNullOrEmpty())
                                                    formatDateDuration1(itemCourse.beginTime,itemCourse.endTime)
                                                else "",
                                                fontSize = 12.sp,
                                                fontWeight = FontWeight.Bold,
                                                color = MaterialTheme.colorScheme.onTertiaryContainer
                                            )
                                            Spacer(modifier = Modifier.weight(1F))
                                            Row(verticalAlignment = Alignment.CenterVertically) {
                                                // A null teacher name draws nothing, leaving the
                                                // right side of the row empty.
                                                itemCourse.teacherName?.let { it1 ->
                                                    Text(
                                                        text = it1,
                                                        fontSize = 12.sp,
                                                        color = MaterialTheme.colorScheme.onTertiaryContainer
                                                    )
                                                }
                                            }

                                        }
                                        Column(modifier = Modifier
                                            .padding(start = 20.dp, top = 8.dp, end = 10.dp)
                                            .background(MaterialTheme.colorScheme.background, RoundedCornerShape(5.dp))
                                            .clickable{
                                            // Read at tap time, unlike currentInstant, which was
                                            // fixed when the card was composed.
                                            val currentInstant2 = Date()
                                            val dueStartTimeString=detailData?.dueStartTime
                                            var dueStartTime :Date?=null
                                            // The due time is parsed against a literal 'Z' pattern
                                            // and read as UTC, whatever the device's
                                            // time zone. A null or malformed value leaves the
                                            // course open as if there were no due time.
                                            try {
                                                val dateFormat =
                                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                                                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                                                dueStartTime = dateFormat.parse(dueStartTimeString)
                                            } catch (e: Exception) {
                                                // an unparseable due time leaves dueStartTime null
                                            }

                                            Log.i("currentInstant", "Current time: $currentInstant2")
                                            Log.i("dueStartTimeString", "Due start time (string): $dueStartTimeString")
                                            Log.i("dueStartTime", "Due start time (Date): $dueStartTime")

                                            // The gates run in order. A trainState of "00" blocks
                                            // every course type first. Then a parsed due start
                                            // time still in the future blocks the tap, so with a
                                            // due time one hour ahead nothing happens until that
                                            // hour passes.
                                            if(detailData?.trainState=="00"){
                                                return@clickable

                                            }
                                            if(dueStartTime!=null&&currentInstant2.before(dueStartTime)){
                                                return@clickable
                                            }

                                            else{
                                            // Each type opens in its own way, and a type not
                                            // listed here makes the tap do nothing.
                                            when (itemCourse.scheduleType) {
                                                "online-course" -> navController.navigate("course-detail/${itemCourse.scheduleCode}")

                                                "offline-course" -> {

                                                            // An offline course with a non-blank
                                                            // satisfactionEvaluate adds it and the evaluation
                                                            // window to the route. The window times are written
                                                            // as text, null included.
                                                            if (!itemCourse.satisfactionEvaluate.isNullOrBlank())
                                                                navController.navigate("course-detail/train/${itemCourse.programCode}/${itemCourse.scheduleCode}/${itemCourse.teacherCode}/${itemCourse.satisfactionEvaluate}/${itemCourse.evaluateTimeStart}/${itemCourse.evaluateTimeEnd}"
                                                                )
                                                            else navController.navigate("course-detail/train/${itemCourse.programCode}/${itemCourse.scheduleCode}/${itemCourse.teacherCode}")


                                                }

                                                "live" -> {
                                                    // Live sessions do not navigate here. The schedule
                                                    // code, as a Long, and the context go to
                                                    // fetchLiveDetailAndLaunch on TorlevoViewModel.
                                                    torlevoViewModel.fetchLiveDetailAndLaunch(itemCourse.scheduleCode.toLong(), context)
                                                }
                                            }}}) {
                                            Row(
                                                modifier = Modifier.fillMaxWidth(),
                                                verticalAlignment = Alignment.CenterVertically,
                                                horizontalArrangement = Arrangement.SpaceBetween
                                            ) {
                                                // Long titles scroll on one line with basicMarquee.
                                                // A null scheduleContent leaves the row to the badge
                                                // alone.
                                                itemCourse.scheduleContent?.let { content ->
                                                    Text(
                                                        text = content,
                                                        modifier = Modifier
                                                            .padding(start = 7.dp, end = 10.dp)
                                                            .basicMarquee(),
                                                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                                                        fontSize = 12.sp,
                                                        fontWeight = FontWeight.ExtraBold,
                                                        maxLines = 1
                                                    )
                                                }
                                                // The category badge is colored by the stage's own time window
                                                val categoryBackground = if (it.startTime.isNullOrEmpty() && it.finishTime.isNullOrEmpty()) {
                                                    // A stage with neither a start nor a finish time
                                                    // gets the plain badge background.
                                                    MaterialTheme.colorScheme.onPrimary
                                                } else {
                                                    // Either bound may be missing; a missing one is not checked.
                                                    val stageStart: Date? = it.startTime?.takeIf { t -> t.isNotEmpty() }?.let { t -> ISO8601Utils.parse(t, ParsePosition(0)) }
                                                    val stageFinish: Date? = it.finishTime?.takeIf { t -> t.isNotEmpty() }?.let { t -> ISO8601Utils.parse(t, ParsePosition(0)) }
                                                    when {
                                                        stageStart != null && currentInstant.before(stageStart) -> MaterialTheme.colorScheme.onPrimary
                                                        stageFinish != null && currentInstant.after(stageFinish) -> MaterialTheme.colorScheme.onPrimary
                                                        else -> MaterialTheme.colorScheme.primary
                                                    }
                                                }
                                                // The badge is 16dp high and 32dp to 70dp wide, and
                                                // labels wider than that scroll.
                                                Box(
                                                    modifier = Modifier
                                                        .padding(horizontal = 7.dp, vertical = 10.dp)
                                                        .background(categoryBackground, RoundedCornerShape(4.dp))
                                                        .height(16.dp)
                                                        .widthIn(min = 32.dp, max = 70.dp)
                                                        .basicMarquee(),
                                                    contentAlignment = Alignment.Center
                                                ) {
                                                    // Any schedule type other than the three named ones
                                                    // gets the mix category label.
                                                    val category = when (itemCourse.scheduleType) {
                                                        "online-course" -> stringResource(R.string.train_detail_class_category_online)
                                                        "live" -> stringResource(R.string.train_detail_class_category_live)
                                                        "offline-course" -> stringResource(R.string.train_detail_class_category_offline)
                                                        else -> stringResource(R.string.train_detail_class_category_mix)
                                                    }
                                                    // The text color pairs with the background above.
                                                    // Inside the window the text is onPrimary on
                                                    // primary. Before the window it is scrim, and after
                                                    // the window or with no stage times it is
                                                    // onTertiaryContainer, both on the plain background.
                                                    val categoryColor = if (it.startTime.isNullOrEmpty() && it.finishTime.isNullOrEmpty()) {
                                                        MaterialTheme.colorScheme.onTertiaryContainer
                                                    } else {
                                                        val stageStart: Date? = it.startTime?.takeIf { t -> t.isNotEmpty() }?.let { t -> ISO8601Utils.parse(t, ParsePosition(0)) }
                                                        val stageFinish: Date? = it.finishTime?.takeIf { t -> t.isNotEmpty() }?.let { t -> ISO8601Utils.parse(t, ParsePosition(0)) }
                                                        when {
                                                            stageStart != null && currentInstant.before(stageStart) -> MaterialTheme.colorScheme.scrim
                                                            stageFinish != null && currentInstant.after(stageFinish) -> MaterialTheme.colorScheme.onTertiaryContainer
                                                            else -> MaterialTheme.colorScheme.onPrimary
                                                        }
                                                    }
                                                    Text(
                                                        text = category,
                                                        modifier = Modifier
                                                            .padding(horizontal = 3.dp, vertical = 1.dp)
                                                            .basicMarquee(),
                                                        color = categoryColor,
                                                        fontSize = 10.sp
                                                    )
                                                }
                                            }
                                            // Below the divider each type gets its own footer. The
                                            // footer sits inside the card, so taps on it reach the
                                            // card's click handler.
                                            Divider(modifier = Modifier.padding(start = 8.dp, end = 13.dp, bottom = 10.dp))
                                            when (itemCourse.scheduleType) {
                                                "online-course" -> OnlineCourseBottom(itemCourse)
                                                "live" -> Column {
                                                    Row(verticalAlignment = Alignment.CenterVertically,
                                                        modifier = Modifier.padding(start = 8.dp, bottom = 10.dp)) {
                                                        Text(
                                                            text = when (inTime(itemCourse.beginTime, itemCourse.endTime)) {
                                                                InTimeRange.BEFORE -> stringResource(R.string.live_status_up_coming)
                                                                InTimeRange.DURING -> stringResource(R.string.live_living)
                                                                InTimeRange.AFTER -> stringResource(R.string.train_detail_stage_ended)
                                                                else -> ""
                                                            },
                                                            color = MaterialTheme.colorScheme.onTertiaryContainer,
                                                            fontSize = 10.sp
                                                        )
                                                    }
                                                }
                                                "offline-course" -> OfflineCourseBottom(itemCourse,currentInstant,navController)
                                                else -> Column {
                                                    Row(verticalAlignment = Alignment.CenterVertically,
                                                        modifier = Modifier.padding(start = 8.dp, bottom = 10.dp)) {
                                                        // A fixed literal label rather than a string
                                                        // resource, so it does not change with the app's
                                                        // language.
                                                        Text(
                                                            text = "已学完",
                                                            color = MaterialTheme.colorScheme.onTertiaryContainer,
                                                            fontSize = 10.sp
                                                        )
                                                        Spacer(modifier = Modifier.weight(1F))
                                                        // The playback label has no click handler of its
                                                        // own.
                                                        Text(
                                                            text = stringResource(R.string.train_detail_view_playback),
                                                            modifier = Modifier.padding(end = 12.dp),
                                                            color = MaterialTheme.colorScheme.primary,
                                                            fontSize = 10.sp
                                                        )
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        Spacer(modifier = Modifier.height(20.dp))
    }
}
/** 课程完成状态 */
data class CourseCompletionStatus(
    val isCompleted: Boolean,
    val isChecked: Boolean? = null
)

/** 培训班的授课时间，供 getTrainingStatus 计算状态 */
data class TrainingClass(
    val startTime: String?,
    val endTime: String?
)

/** 计算培训状态 */
@Composable
fun getTrainingStatus(trainingClass: TrainingClass, today: Date): String {

    /**
     * A status needs both times non-blank, otherwise a fixed literal is returned. before and after
     * are both strict, so when today equals the start instant exactly, none of the three tests
     * passes and the fallback literal is returned.
     */
    return if (!trainingClass.startTime.isNullOrBlank() && !trainingClass.endTime.isNullOrBlank()) {
        val startDate = ISO8601Utils.parse(trainingClass.startTime, ParsePosition(0))
        val endDate = ISO8601Utils.parse(trainingClass.endTime, ParsePosition(0))
        when {
            today.before(startDate) -> stringResource(R.string.train_list_tab_not_started)
            today.after(endDate) -> stringResource(R.string.train_list_tab_finished)
            today.after(startDate) && today.before(endDate) -> stringResource(R.string.train_list_tab_running)
            else -> "未知状态"
        }
    } else {
        "待维护授课时间"
    }
}
/**
 * Shows the status line under an offline course card. It repeats getTrainingStatus's rules on the
 * course's beginTime and endTime, using the instant the caller passes in, which is the
 * composition-time currentInstant.
 */
@Composable
private fun OfflineCourseBottom(
    course: StageCourseInfo,
    today: Date,
    navHostController: NavHostController?
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val tm = today
        // As in getTrainingStatus, a blank time counts as missing.
        val startDate = course.beginTime?.takeIf { it.isNotBlank() }?.let { ISO8601Utils.parse(it, ParsePosition(0)) }
        val endDate = course.endTime?.takeIf { it.isNotBlank() }?.let { ISO8601Utils.parse(it, ParsePosition(0)) }

        // For a course from 09:00 to 11:00, the status reads running at 10:00, not started at
        // 08:00 and finished at 12:00. At exactly 09:00 no strict test passes, so the fallback
        // literal shows. With either time missing, the literal for missing times shows.
        val state = when {
            startDate != null && endDate != null -> {
                when {
                    tm.before(startDate) -> stringResource(R.string.train_list_tab_not_started)
                    tm.after(endDate) -> stringResource(R.string.train_list_tab_finished)
                    tm.after(startDate) && tm.before(endDate) -> stringResource(R.string.train_list_tab_running)
                    else -> "未知状态"
                }
            }

            else -> "待维护授课时间"
        }
        val isCheckedIn =
            if (startDate != null && endDate != null) tm.after(startDate) && tm.before(endDate) else false
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                state,
                modifier = Modifier.padding(start = 8.dp, bottom = 10.dp),
                fontSize = 10.sp
            )
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Draws a full-width progress bar for an online course inside its card.
 */
@Composable
private fun OnlineCourseBottom(course: StageCourseInfo) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //progress bar
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 10.dp, end = 12.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Progress is learnedDuration over totalDuration, clamped to 0..1, and is computed
            // only when isFinish is present; otherwise the bar shows zero. A missing learned value
            // counts as 0 and a missing total as 1. So 30 of 60 gives 0.5, and 90 of 60 gives 1.5,
            // which is clamped to 1.
            val progress = if (course.extendParamMap?.isFinish != null) {
                val learned = course.extendParamMap?.learnedDuration ?: 0
                val total = course.extendParamMap?.totalDuration ?: 1
                (learned.toFloat() / total.toFloat()).coerceIn(0f, 1f)
            } else {
                0f
            }
            // The bar takes all row width left after the padding.
            ProgressBarWithPercentage(progress, Modifier.weight(1f))
        }
    }
}

/** 检查线上课程完成状态 */
private fun checkOnlineCourseCompletion(course: StageCourseInfo): Boolean {
    return false
}

/** 检查线上课程签到状态 */
private fun checkOnlineCourseCheckInStatus(course: StageCourseInfo): Boolean? {
    return null
}
/**
 * Builds a status sentence from two UTC timestamps. This pattern includes milliseconds, unlike the
 * due-time pattern in the course tap handler, so a string without them does not match. In that
 * case parse throws, and nothing here catches it. java.time.Duration is what needs API level 26.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun timesStamp(startTimeString:String?,endTimeString:String?) {
    val dateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    val startTime: Date = dateFormat.parse(startTimeString)
    val endTime: Date = dateFormat.parse(endTimeString)
    val currentInstant: Date = Date()

    // Whole units are truncated: 36 hours before the start gives toDays 1, and 90 minutes before
    // the end gives toHours 1. If now equals the start or the end exactly, no branch matches and
    // the result is null.
    val duration = when {
        currentInstant.before(startTime) -> {
            val startDuration: Duration =
                Duration.between(currentInstant.toInstant(), startTime.toInstant())
             "授课未开始,距离开始时间${startDuration.toDays()}天"
        }
        startTime.before(currentInstant)&&endTime.after(currentInstant) -> {
            val endDuration: Duration =
                Duration.between(currentInstant.toInstant(), endTime.toInstant())
            "授课进行中,还剩${endDuration.toHours()}小时"
        }
        endTime.before(currentInstant) -> {
            val durationSinceStart: Duration = Duration.between(endTime.toInstant(), currentInstant.toInstant())
            "授课结束,距离结束时间${durationSinceStart.toDays()}天"
        }
        else ->null
    }
}
/**
 * Returns time1 minus time2 as decimal text, or "0" when either value is null. timeStamp(5000,
 * 2000) gives "3000", and swapping the arguments gives "-3000".
 */
fun timeStamp(time1:Long?,time2:Long?):String{
    if (time1 == null||time2==null) return 0L.toString()
    return (time1 - time2).toString()
}
