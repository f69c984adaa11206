package com.sylarix.trainapp.ui.view.train

import android.os.Build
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
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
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
import com.sylarix.trainapp.common.formatDuration
import com.sylarix.trainapp.common.inTime
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.service.StageCourseInfo
import com.sylarix.trainapp.ui.model.DetailCollectedViewModel
import com.sylarix.trainapp.ui.model.TorlevoViewModel
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel
import com.sylarix.trainapp.ui.theme.FINISHED
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TrainClassDetailArrange(navController: NavHostController,programCode:String) {
    val viewModel = hiltViewModel<TrainListDetailViewModel>()
    val context = LocalContext.current
       val detailCollectedViewModel = hiltViewModel<DetailCollectedViewModel>()
   val torlevoViewModel = hiltViewModel<TorlevoViewModel>()
   val detailData = viewModel.detailData.value
   val detailCollectedData = detailCollectedViewModel.detailCollectedData.value
   val stage = viewModel.stageData.value
   val task=viewModel.taskData.value
   val course=viewModel.courseData.value
   val materials=viewModel.materialsData.value
    // These calls run once, on first composition. They are not repeated when the program code
    // changes while this composable stays in the tree.
    LaunchedEffect(key1 = Unit) {
        viewModel.fetchClassDetail(programCode)
        viewModel.getScheduleStage(programCode)
        viewModel.getStageTask(programCode)
        viewModel.getStageCourse(programCode)
        viewModel.getMaterials(programCode)
    }
    Column(modifier = Modifier.fillMaxWidth()) {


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
            var isMoreMaterials by remember { mutableStateOf(false) }
            // Collapsed, the list shows at most three materials. The toggle below appears only
            // when there are more than three.
            val itemsToShow = if (isMoreMaterials) materials else materials.take(3)
            itemsToShow.forEachIndexed { index, items->
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 16.dp, horizontal = 12.dp)) {
                    val fileType=items.fileType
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
                            indication = rememberRipple(color = Color.White)
                        ) {
                            // Each file type picks how the material is opened. The first group
                            // sends the material file, Base64-encoded with flag 8. Office
                            // documents instead send "fileId:fileExt", encoded the same way. SCORM
                            // opens through the view model. Any other type does nothing on tap.
                            if (fileType in listOf("image", "video", "audio", "pdf","h5")) {
                                FlowEventBus.post(
                                    NavEvent(
                                        NavEvent.Action.Navigate,
                                        "train-detail-material/${detailData?.programCode}/${items.fileType}/${
                                            items.materialFile?.let {
                                                it.encodeToBase64(8)
                                            }
                                        }"
                                    )
                                )
                            }
                            if (fileType in listOf("ppt", "word", "excel")) {
                                FlowEventBus.post(
                                    NavEvent(
                                        NavEvent.Action.Navigate,
                                        "train-detail-material/${detailData?.programCode}/${items.fileType}/${("${items.fileId}:${items.fileExt}".encodeToBase64(8))}"
                                    )
                                )
                            }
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

                // Dividers go only between rows, so the last visible item has none.
                if (index < itemsToShow.lastIndex) {
                    Divider(
                        modifier = Modifier
                            .padding(top = 0.dp, bottom = 0.dp, start = 12.dp, end = 12.dp)
                    )
                }
            }
            if (materials.size>3){
                val interactionSource = remember { MutableInteractionSource() }
                Row(verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .clickable(
                            interactionSource = interactionSource,
                            indication = rememberRipple(color = Color.White)
                        ) {
                            isMoreMaterials = !isMoreMaterials
                        }
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 14.dp)) {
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
            stage?.forEachIndexed { index1,it->
                var isExpandedMore by remember { mutableStateOf(index1 == 0) }
                // Tasks and courses are matched to a stage by code, so an item whose stage code
                // matches no stage is never shown.
                val taskList=task?.filter { taskItem->  taskItem.scheduleStage==it.stageCode }
                // The string "4" marks a finished item. It is compared as text everywhere in this
                // file.
                val taskFinishList=taskList?.filter { taskFinishItem -> taskFinishItem.isFinish=="4" }
                val allTaskFinishCount=task?.filter { taskItem -> taskItem.isFinish=="4" }?.size
                val stageFinishList=taskList?.filter { stageFinishItem -> stageFinishItem.isFinish=="4" }
                val courseList=course?.filter { courseItem->  courseItem.scheduleStage==it.stageCode }
                // Only online courses with a finish condition of "Y" count toward stage
                // completion. Live and offline courses never do.
                val onlineList=course?.filter { coursOnlineItem-> coursOnlineItem.scheduleType=="online-course"&&coursOnlineItem.scheduleStage==it.stageCode&&coursOnlineItem.finishCondition=="Y" }
                val onlineFinishList=onlineList?.filter { onLineStudyItem ->onLineStudyItem.extendParamMap?.isFinish=="4" }
                // A stage counts as studied only when every task is finished and every required
                // online course is finished. With nothing loaded, both counts are null and compare
                // equal, so the stage reads as studied.
                val isStudyFinish=stageFinishList?.size==taskList?.size && onlineFinishList?.size==onlineList?.size
                var beginEarliest: Date? = null
                var endLatest: Date? = null
                taskList?.forEach { item ->
                    if (!item.beginTime.isNullOrEmpty()) {
                        // Parsing starts at position 0 of each time string. A string that cannot
                        // be parsed throws here, during composition.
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
                // One timestamp is read per stage on each recomposition. The status labels and
                // badge colors of that stage all compare against it, so they stay consistent with
                // each other.
                val currentInstant: Date = Date()
                var stageColor = MaterialTheme.colorScheme.onTertiaryContainer
                // The stage window runs from the earliest begin to the latest end over the stage's
                // tasks and courses. Only when no item has any time does the label fall back to
                // study progress. For example, a task ending at 10:00 and a course ending at 12:00
                // give an end of 12:00.
                val stageTitle = if (beginEarliest == null && endLatest == null) {
                    if(isStudyFinish){
                        stageColor = FINISHED
                     stringResource(R.string.train_detail_stage_completed)
                    } else{
                         stringResource(R.string.train_detail_stage_incomplete)
                    }
                } else {
                    when {
                        // When only one bound is known, the other is null, and that check is
                        // handed a null Date.
                        currentInstant.before(beginEarliest) -> stringResource(R.string.train_detail_stage_not_started)
                        currentInstant.after(endLatest) -> stringResource(R.string.train_detail_stage_ended)
                        else -> {
                            // Only an ongoing stage, or a finished stage with no times, changes
                            // the badge color. Not started and ended both keep the default color.
                            stageColor = MaterialTheme.colorScheme.primary
                            stringResource(R.string.train_detail_stage_ongoing)
                        }
                    }
                }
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
                        Row(verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.clickable(
                                interactionSource = interactionSource,
                                indication = rememberRipple(color = Color.White)
                            ) {
                                isExpandedMore = !isExpandedMore
                            }) {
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
                            Text(
                                text = stageTitle,
                                modifier = Modifier.padding(start = 6.dp, end = 10.dp),
                                color = stageColor,
                                fontSize = 12.sp
                            )
                        }
                        if (isExpandedMore) {
                            Column(modifier = Modifier
                                .fillMaxHeight(1F)
                                .fillMaxWidth()) {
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
                                            Text(
                                                text = "(${taskFinishList?.size}/${taskList?.size})",
                                                fontSize = 10.sp,
                                                modifier = Modifier.padding(start = 5.dp)
                                            )
                                            Spacer(modifier = Modifier.weight(1F))
                                            val participateInteractionSource = remember { MutableInteractionSource() }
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
                                                    indication = rememberRipple(color = Color.White)
                                                ) {
                                                    // Train state "00" disables joining. The same check
                                                    // greys out the border and the text.
                                                    if (detailData?.trainState == "00") {
                                                        return@clickable
                                                    }
                                                    // The due start time goes into the route as plain
                                                    // text. It is "null" when the details have not
                                                    // loaded.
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
                                    courseList?.forEach { itemCourse ->
                                        Divider(modifier = Modifier.padding(start = 20.dp, top = 12.dp, end = 12.dp, bottom = 12.dp))
                                        Row(verticalAlignment = Alignment.CenterVertically,
                                            modifier = Modifier.padding(start = 20.dp, end = 10.dp)) {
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
                                            val currentInstant2 = Date()
                                            val dueStartTimeString=detailData?.dueStartTime
                                            var dueStartTime :Date?=null
                                            // The due time is parsed against a literal 'Z' pattern
                                            // without setting UTC, so it is read in the device's
                                            // time zone. A null or malformed value leaves the
                                            // course open as if there were no due time.
                                            try {
                                                val dateFormat =
                                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                                                dueStartTime = dateFormat.parse(dueStartTimeString)
                                            } catch (e: Exception) {
                                                // an unparseable due time leaves dueStartTime null
                                            }

                                            Log.i("currentInstant", "Current time: $currentInstant2")
                                            Log.i("dueStartTimeString", "Due start time (string): $dueStartTimeString")
                                            Log.i("dueStartTime", "Due start time (Date): $dueStartTime")

                                            if(detailData?.trainState=="00"){
                                                return@clickable

                                            }
                                            // Taps are ignored until the program's due start time
                                            // has passed.
                                            if(dueStartTime!=null&&currentInstant2.before(dueStartTime)){
                                                return@clickable
                                            }

                                            else{
                                            // Schedule types other than these three fall through
                                            // with no navigation.
                                            when (itemCourse.scheduleType) {
                                                "online-course" -> navController.navigate("course-detail/${itemCourse.scheduleCode}")

                                                "offline-course" -> {

                                                            // The longer evaluation route is used only when
                                                            // satisfaction evaluation is set. The evaluation
                                                            // window values are embedded as text.
                                                            if (!itemCourse.satisfactionEvaluate.isNullOrBlank())
                                                                navController.navigate("course-detail/train/${itemCourse.programCode}/${itemCourse.scheduleCode}/${itemCourse.teacherCode}/${itemCourse.satisfactionEvaluate}/${itemCourse.evaluateTimeStart}/${itemCourse.evaluateTimeEnd}"
                                                                )
                                                            else navController.navigate("course-detail/train/${itemCourse.programCode}/${itemCourse.scheduleCode}/${itemCourse.teacherCode}")


                                                }

                                                "live" -> {
                                                    // The schedule code must be numeric here. Otherwise
                                                    // toLong throws on the tap.
                                                    torlevoViewModel.fetchLiveDetailAndLaunch(itemCourse.scheduleCode.toLong(), context)
                                                }
                                            }}}) {
                                            Row(
                                                modifier = Modifier.fillMaxWidth(),
                                                verticalAlignment = Alignment.CenterVertically,
                                                horizontalArrangement = Arrangement.SpaceBetween
                                            ) {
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
                                                    MaterialTheme.colorScheme.onPrimary
                                                } else {
                                                    val stageStart: Date = ISO8601Utils.parse(it.startTime, ParsePosition(0))
                                                    val stageFinish: Date = ISO8601Utils.parse(it.finishTime, ParsePosition(0))
                                                    when {
                                                        currentInstant.before(stageStart) -> MaterialTheme.colorScheme.onPrimary
                                                        currentInstant.after(stageFinish) -> MaterialTheme.colorScheme.onPrimary
                                                        else -> MaterialTheme.colorScheme.primary
                                                    }
                                                }
                                                Box(
                                                    modifier = Modifier
                                                        .padding(horizontal = 7.dp, vertical = 10.dp)
                                                        .background(categoryBackground, RoundedCornerShape(4.dp))
                                                        .height(16.dp)
                                                        .widthIn(min = 32.dp, max = 70.dp)
                                                        .basicMarquee(),
                                                    contentAlignment = Alignment.Center
                                                ) {
                                                    val category = when (itemCourse.scheduleType) {
                                                        "online-course" -> stringResource(R.string.train_detail_class_category_online)
                                                        "live" -> stringResource(R.string.train_detail_class_category_live)
                                                        "offline-course" -> stringResource(R.string.train_detail_class_category_offline)
                                                        else -> stringResource(R.string.train_detail_class_category_mix)
                                                    }
                                                    // This uses the same window as the background above.
                                                    // An ongoing stage gets the primary background with
                                                    // onPrimary text.
                                                    val categoryColor = if (it.startTime.isNullOrEmpty() && it.finishTime.isNullOrEmpty()) {
                                                        MaterialTheme.colorScheme.onTertiaryContainer
                                                    } else {
                                                        val stageStart: Date = ISO8601Utils.parse(it.startTime, ParsePosition(0))
                                                        val stageFinish: Date = ISO8601Utils.parse(it.finishTime, ParsePosition(0))
                                                        when {
                                                            currentInstant.before(stageStart) -> MaterialTheme.colorScheme.scrim
                                                            currentInstant.after(stageFinish) -> MaterialTheme.colorScheme.onTertiaryContainer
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
                                                        Text(
                                                            text = "已学完",
                                                            color = MaterialTheme.colorScheme.onTertiaryContainer,
                                                            fontSize = 10.sp
                                                        )
                                                        Spacer(modifier = Modifier.weight(1F))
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
@Composable
private fun OnlineCourseBottom(itemCourse:StageCourseInfo) {
    val isExpandedCourse = remember { mutableStateOf(false) }
    Box(modifier = Modifier
        .fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 5.dp, bottom = 7.dp, start = 12.dp, end = 12.dp)) {
            // The status is complete only when completion is required and the finish flag is "4".
            // A required course with any other flag is incomplete. No requirement gives the third
            // label. The label text also picks its color further down.
            val finishStatus: String? = if(itemCourse.finishCondition=="Y" && itemCourse.extendParamMap?.isFinish== "4"){
                "已完成"
            }else if(itemCourse.finishCondition=="Y" && itemCourse.extendParamMap?.isFinish!= "4"){
                "未完成"
            }else{
                "无要求"
            }
                Image(
                    painter = painterResource(R.drawable.icon_bofang_sm),
                    contentDescription = "",
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .height(20.dp)
                        .width(20.dp)
                )

           // The "/" separator is shown only when a compensation duration exists.
           itemCourse.compensationDuration?.let { duration->
               Text(text = formatDuration(duration.toLong()), fontSize = 12.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(start = 0.dp, end = 0.dp), color = MaterialTheme.colorScheme.primary)
               Text(text = "/", fontSize = 12.sp, fontWeight = FontWeight.Bold)
           }

            Text(text = finishStatus?:"", fontSize = 12.sp, fontWeight = FontWeight.Bold, color = if(finishStatus=="无要求") MaterialTheme.colorScheme.inverseOnSurface else if(finishStatus=="已完成") FINISHED else MaterialTheme.colorScheme.error)
            Spacer(modifier = Modifier.weight(1F))
            // The expand arrow appears only for a positive penalty duration. The detail rows below
            // check the same condition, so they cannot show without the arrow.
            itemCourse.penalsDuration?.let { penalsDuration->
                if (penalsDuration>0){
                    Icon(Icons.Filled.ExpandMore, contentDescription = "", modifier = Modifier
                        .rotate(if(isExpandedCourse.value) 180F else 0F)
                        .clickable {
                            isExpandedCourse.value = !isExpandedCourse.value

                        })
                }
            }

        }

    }
    itemCourse.penalsDurationDetail?.let { penal->
        if(isExpandedCourse.value&&(itemCourse.penalsDuration ?: 0)>0) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .fillMaxWidth()
            .height(25.dp)
            .padding(top = 0.dp, bottom = 0.dp, start = 40.dp, end = 12.dp)
            .background(MaterialTheme.colorScheme.tertiaryContainer)) {
            // The penalty row shows the program code as its description, with a placeholder when
            // it is empty.
            Text(text = if(penal.programCode.isNullOrEmpty()) "暂无描述" else penal.programCode, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 20.dp), maxLines = 1,overflow = TextOverflow.Ellipsis)
            Spacer(modifier = Modifier.weight(1f))
           Text(text = penal.deductDuration?.let { formatDuration(it.toLong()) } ?:"" , fontSize = 10.sp, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 20.dp))
        }
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier
            .fillMaxWidth()
            .height(25.dp)
            .padding(top = 0.dp, bottom = 0.dp, start = 40.dp, end = 12.dp)
            .background(MaterialTheme.colorScheme.tertiaryContainer)) {
            Text(text = "测试", fontSize = 12.sp, modifier = Modifier.padding(horizontal = 20.dp), maxLines = 1,overflow = TextOverflow.Ellipsis)
            Spacer(modifier = Modifier.weight(1f))
            Text(text = penal.deductDuration?.let { formatDuration(it.toLong()) } ?:"" , fontSize = 10.sp, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 20.dp))
        }
    }
    }

}
@Composable
private fun OfflineCourseBottom(itemCourse: StageCourseInfo,currentInstant:Date,navController: NavHostController) {
   // Empty or null sign-in offsets become 0. Non-numeric text throws from toLong.
   val timeString=itemCourse.signStartBeforeClass
    var timeLong :Long=0
    if (timeString == null || timeString.isEmpty()) {
        timeLong= 0L

    }else{
         timeLong=timeString.toLong()
    }
    val signEndAfterClass=itemCourse.signEndAfterClass
    var signEndAfterClassLong:Long=0
    if (signEndAfterClass == null || signEndAfterClass.isEmpty()) {
        signEndAfterClassLong= 0L

    }else{
        signEndAfterClassLong=signEndAfterClass.toLong()
    }
    val signStartString= itemCourse.signStartTime
    val signEndTimeString=itemCourse.signEndTime
    // This pattern includes milliseconds, unlike the due time pattern used for taps. A sign time
    // without ".SSS" fails to parse and stays null.
    val dateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    var signStartTime :Date?=null
    var signEndTime :Date?=null
            // A null string is not caught by this empty check. It reaches parse and is swallowed
            // by the catch.
            if (signStartString?.isEmpty() == true) {

            } else{
                try {

                    signStartTime = dateFormat.parse(signStartString)

                } catch (e: Exception) {


                }
            }

    if (signEndTimeString?.isEmpty() == true) {

    } else{
        try {
            signEndTime = dateFormat.parse(signEndTimeString)

        } catch (e: Exception) {


        }
    }

        Log.i("签到", currentInstant.toString()+"")
       Log.i("签到",timeLong.toString()+"")

       Log.i("签到",signStartTime?.time.toString()+"")
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 6.dp, bottom = 6.dp)) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 10.dp)
        ) {
            var isSign=""
            if(itemCourse.studyContent.isNullOrEmpty()){
                isSign="未签到"
            }else if(currentInstant.before(timeLong.let { Date(signStartTime?.time!! - it) }) && itemCourse.signEndTime==null&&itemCourse.signEndAfterClass!="0"){
                isSign="暂无签到时间"
            }else{
                isSign="已签到"
            }
            Text(
                text = if (itemCourse.classSignature == "1") "签到码" else "签到",
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
            )
            Spacer(modifier = Modifier.weight(1F))

            Text(
                text = isSign,
                color =when{ isSign=="未签到"-> MaterialTheme.colorScheme.error
                    else-> FINISHED },
                fontSize = 12.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
        }

   // The study row is composed unconditionally. Only the literal values "Y", "" and "N" get a
   // label, and any other value shows an empty requirement.
   val openStudy= Box(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 6.dp, bottom = 6.dp)) {
       Row(
           verticalAlignment = Alignment.CenterVertically,
           modifier = Modifier
               .padding(horizontal = 10.dp)
       ) {
           var isStudy=""
           var isStudy1=""
           when(itemCourse.finishCondition){
               "Y"->{
                   isStudy="要求"
                   if(itemCourse.extendParamMap?.isFinish=="4"){
                       isStudy1="开始学习"

                   }
               }
               ""->{
                   isStudy="无要求"

               }
               "N"->{
                   isStudy="无要求"

               }
           }
           Text(
               text = "学习",
               fontSize = 12.sp,
               textAlign = TextAlign.Center,
               modifier = Modifier
           )
           Spacer(modifier = Modifier.weight(1F))

           Text(
               text = isStudy,
               color = MaterialTheme.colorScheme.inverseOnSurface,
               fontSize = 12.sp,
               fontWeight = FontWeight.ExtraBold
           )
       }

   }
    // The sign-out row appears only when a positive post-class offset is configured.
    if (signEndAfterClassLong>0){
        val closeStudy= Box(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp, bottom = 6.dp)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .padding(horizontal = 10.dp)
            ) {
                var isOut=""
                var isOut1=""
                if(itemCourse.studyContent.isNullOrEmpty()){
                    isOut="未签退"
                }else if (currentInstant.after((signEndTime?.time?.let { Date(it+signEndAfterClassLong)}))){
                    isOut="可签退"
                }else if(!currentInstant.after((signEndTime?.time?.let { Date(it+signEndAfterClassLong)})) ){
                    isOut="暂不可签退"
                }else {
                    isOut = "已签退"
                    isOut1="签退时间" +(signEndTime?.time?.let { Date(timeStamp(signEndTime?.time, signStartTime?.time).toLong()+it)}).toString()
                }
                Text(
                    text = "签退",
                    fontSize = 12.sp,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                )
                Spacer(modifier = Modifier.weight(1F))
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {

                    Text( text = isOut,
                        color =when{ isOut=="未签退"->MaterialTheme.colorScheme.error
                            isOut=="暂不可签退"->MaterialTheme.colorScheme.inverseOnSurface
                            else-> FINISHED},
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                    Text( text = isOut1,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 70.dp),
                      ) {
                        Box(modifier = Modifier
                            .height(24.dp).weight(1F)
                            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp)
                            )) {
                            Text(
                                text = "签退",
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.padding(horizontal = 22.dp, vertical = 3.dp),
                                fontSize = 13.sp
                            )

                        }
                    }
                }
            }
        }
    }

}
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun timesStamp(startTimeString:String?,endTimeString:String?) {
    val dateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    val startTime: Date = dateFormat.parse(startTimeString)
    val endTime: Date = dateFormat.parse(endTimeString)
    val currentInstant: Date = Date()

    // Days and hours are truncated. For example, 47 hours before the start reads as 1 day.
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
 * A null on either side gives "0". Otherwise it gives the signed difference in milliseconds, as
 * text.
 */
fun timeStamp(time1:Long?,time2:Long?):String{
    if (time1 == null||time2==null) return 0L.toString()
    return (time1 - time2).toString()
}
