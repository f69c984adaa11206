/*
 * Builds a student's profile screen in Compose. It shows an identity card with avatar, name,
 * job-position badge and organization, then learning statistics, a horizontally scrolling course
 * list, and a column of tool entries that each navigate by a fixed route string. Data comes from
 * three Hilt view models whose `.value` holders are read during composition. A launched effect
 * asks the code-select view model to load three code tables, and `getName` later turns the
 * student's raw codes into display names from them. `LearnRow1`, `LearnRow2` and `MyCourseCard`
 * are the row and tile builders the page composes.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.loading
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.ui.model.CodeSelectViewModel
import com.sylarix.trainapp.ui.model.MyViewModel
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import com.sylarix.trainapp.ui.view.components.Empty
import com.sylarix.trainapp.ui.view.components.ProgressBarWithPercentage

/**
 * The opt-in covers `basicMarquee`, which scrolls the organization name. The page draws four
 * stacked sections (identity, statistics, courses, tools) separated by 18 dp spacers, and sends
 * every user action to `navController` as a route string.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
@Suppress("DuplicatedCode")
fun StudentPage(
    navController: NavHostController,
) {
    // `hiltViewModel()` returns the instance held by the current ViewModelStoreOwner, so these
    // three view models keep their state across recompositions instead of being recreated on each
    // one.
    val userInfoViewModel: UserInfoViewModel = hiltViewModel()
    val codeSelectViewModel: CodeSelectViewModel = hiltViewModel()
    val myViewModel: MyViewModel = hiltViewModel()

    val studyTime = myViewModel.studyTime.value
    val studyClick = myViewModel.studyClick.value

    // The student record is read without a null check, so `loginInfo` must already hold a
    // `sys_student` when this page is composed.
    val user = userInfoViewModel.loginInfo.value.sys_student

    val myCourses = myViewModel.myCourses.value

    // With the `Unit` key this runs once when the page enters composition, not on each
    // recomposition. `ManageComAllData` and `JobPosition` are the tables `getName` uses for
    // `manageCom` and `jobPosition` below; `AgentGrade` is loaded too but not looked up on this
    // page.
    LaunchedEffect(Unit) {
        codeSelectViewModel.initCodeType(
            listOf(
                CodeType.ManageComAllData,
                CodeType.AgentGrade,
                CodeType.JobPosition,
            )
        )
    }
    Column {
        //START 身份卡片
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(80.dp)
                .background(
                    color = MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(5.dp)
                )
                .padding(start = 13.dp, top = 16.dp, end = 13.dp, bottom = 6.dp)
        ) {
            // A null `faceUrl` falls back to a bundled head: `sex == "F"` picks `head_f`, and any
            // other value, including null, picks `head_m`. A non-null but empty URL is still
            // handed to `AsyncImage` as is.
            AsyncImage(
                model = user.faceUrl ?: if (user.sex == "F") R.drawable.head_f else R.drawable.head_m,
                contentDescription = "avatar",
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 13.dp)
            ) {
                Row {
                    Text(
                        text = user.name,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        style = MaterialTheme.typography.titleLarge
                    )
                    // The weighted spacer takes all leftover width, pushing the job-position badge
                    // to the far end of the name row.
                    Spacer(modifier = Modifier.weight(1f))
                    // The badge is drawn only when the student has a non-empty job-position code,
                    // so `getName` is never asked about a null or blank code here.
                    if (!user.jobPosition.isNullOrEmpty()) {
                        Box(
                            modifier = Modifier.background(
                                color = MaterialTheme.colorScheme.surface,
                                shape = RoundedCornerShape(4.dp)
                            )
                        ) {
                            Text(
                                text = codeSelectViewModel.getName(CodeType.JobPosition, user.jobPosition),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                style = MaterialTheme.typography.labelMedium,
                            )
                        }
                    }
                }
                // The organization name is held to one line and marquee-scrolls when it is wider
                // than the card, rather than wrapping or being cut off.
                Text(
                    text = codeSelectViewModel.getName(CodeType.ManageComAllData, user.manageCom),
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    style = MaterialTheme.typography.titleMedium,
                    maxLines = 1,
                    modifier = Modifier
                        .fillMaxWidth()
                        .basicMarquee()
                )
            }
        }
        //END

        Box(
            modifier = Modifier
                .height(13.dp)
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .background(
                    color = MaterialTheme.colorScheme.surfaceVariant,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 15.dp,
                        bottomEnd = 15.dp,
                    )
                )
                .align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(18.dp))
        Column{
            Row(verticalAlignment = Alignment.CenterVertically){
                Text(text = stringResource(R.string.my_learningStatistics), style = MaterialTheme.typography.titleLarge)
                Spacer(modifier = Modifier.weight(1.0f))
                // Here the whole "all" row, text and arrow, is the click target. In the course
                // header below, only the text is clickable.
                Row(
                    modifier = Modifier.clickable(onClick = { navController.navigate("mobile-my-see-detail") }),
                    verticalAlignment = Alignment.CenterVertically){
                    Text(text = stringResource(id = R.string.all), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelLarge)
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowRight,
                        contentDescription = stringResource(id = R.string.all),
                        modifier = Modifier.width(10.dp),
                        tint = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
            Spacer(modifier = Modifier.height(14.dp))
            Column(
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colorScheme.onPrimary,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(1.0f)
                    .loading(myViewModel.loadingStudyItem.value)
            ) {
                // Null counts become empty strings and are shown raw next to the unit. An empty
                // top count renders its badge as "No.1:" followed by a blank and the unit.
                LearnRow1(
                    stringResource(id = R.string.my_student_statistics_times),
                    studyClick.sumStudyClick ?: "",
                    studyClick.top1StudyClick ?: "",
                    stringResource(id = R.string.time)
                )
                Divider()
                // Minute totals are passed as raw strings. `LearnRow2` parses them itself, so an
                // empty or non-numeric value shows as "<1 min".
                LearnRow2(
                    stringResource(id = R.string.my_student_statistics_minutes),
                    studyTime.sumStudyTime ?: "",
                    studyTime.top1StudyTime ?: ""
                )
            }
        }

        Spacer(modifier = Modifier.height(18.dp))
        Column{
            Row(verticalAlignment = Alignment.CenterVertically){
                Text(text = stringResource(R.string.my_course_title), style = MaterialTheme.typography.titleLarge)
                Spacer(modifier = Modifier.weight(1.0f))
                // Only this text navigates to "my-course". The arrow icon drawn after it has no
                // click handler.
                ClickableText(
                    text = buildAnnotatedString { append(stringResource(id = R.string.all)) },
                    style = MaterialTheme.typography.labelLarge.copy(
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                ) { navController.navigate("my-course") }
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = stringResource(id = R.string.all),
                    modifier = Modifier.width(10.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
            // An empty course list shows the shared `Empty` placeholder inside a 113 dp tall
            // container instead of the lazy row.
            if (myCourses.isEmpty()){
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(113.dp)
                        .background(
                            color = MaterialTheme.colorScheme.primaryContainer,
                            shape = RoundedCornerShape(16.dp),
                        )
                ) {
                    Empty(Modifier, false)
                }
            }
            else {
                // An `isFinish` of "-1` on the first course is the marker for a not-yet-loaded
                // list. It turns on the `loading` modifier and adds the placeholder cards below.
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .loading(myCourses.isNotEmpty() && myCourses[0].isFinish == "-1")
                ) {
                    // placeholder cards while the course list is still loading
                    if (myCourses.isNotEmpty()){
                        if (myCourses[0].isFinish == "-1"){
                            // With the marker present, four extra copies of the first course are
                            // emitted ahead of the real items. For example, a one-element marker
                            // list shows 4 + 1 = 5 cards, and only the last one navigates.
                            repeat(4){
                                item {
                                    // The trailing 13 dp spacer separates it from the next item.
                                    MyCourseCard(myCourses[0]) {}
                                    Spacer(Modifier.width(13.dp))
                                }
                            }
                        }
                    }
                    // No `key` is given, so items are identified by position. Each real card
                    // navigates to "course-detail/" followed by that course's `courseCode`.
                    itemsIndexed(myCourses){ index, item ->
                        MyCourseCard(item) { navController.navigate("course-detail/${item.courseCode}") }
                        // The spacer goes only between cards, never after the last one.
                        if (index < myCourses.lastIndex) Spacer(Modifier.width(13.dp))
                    }
                }
            }

        }
        Spacer(modifier = Modifier.height(18.dp))
        Column{
            Row(verticalAlignment = Alignment.CenterVertically){
                Text(
                    text = stringResource(id = R.string.my_student_tools),
                    style = MaterialTheme.typography.titleLarge
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
            ) {
                // Every tool row pushes a fixed route. A divider follows each row, including the
                // last one shown.
                ToolItem(R.drawable.my_collection, stringResource(id = R.string.my_collections)) { navController.navigate("mobile-my-collection") }
                Divider()
                ToolItem(R.drawable.my_certificate, stringResource(id = R.string.my_certificates)) { navController.navigate("mobile-my-certificate") }
                Divider()
                ToolItem(R.drawable.heart, stringResource(id = R.string.my_hotSale)) { navController.navigate("mobile-my-maybe-like") }
                Divider()
                ToolItem(R.drawable.my_comment, stringResource(id = R.string.my_student_evaluate)) { navController.navigate("mobile-my-comment") }
                Divider()
                ToolItem(R.drawable.my_integral, stringResource(id = R.string.my_scores)) { navController.navigate("mobile-my-points") }
                Divider()
                // The live-hosting test entry appears only when `App.debug` converts to true
                // through `toBoolean()`; otherwise the list ends after the points entry.
                if (App.debug.toBoolean()){
                    ToolItem(R.drawable.home_2, "开播测试") { navController.navigate("live-host") }
                    Divider()
                }
            }
        }
        Spacer(modifier = Modifier.height(18.dp))
    }
}

/**
 * The full 64 dp row is the click target. `Color.Unspecified` draws the icon in its own colors
 * instead of tinting it. With the default `onClick` the row still shows a ripple but does nothing.
 */
@Composable
private fun ToolItem(iconId:Int, name: String, onClick: ()->Unit = {}) {
    Row(
        modifier = Modifier
            .height(64.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = iconId),
            contentDescription =  name,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(9.dp))
        Text(text = name)
        Spacer(modifier = Modifier.weight(1.0f))
        Icon(
            imageVector = Icons.Filled.KeyboardArrowRight,
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
    }
}

/**
 * Shows a count statistic. The title, total and unit share one baseline even though they are 12,
 * 16 and 12 sp. A weighted spacer pushes a fixed 120 × 20 dp badge to the end. For example, `sum =
 * "35"` and `no1 = "80"` show 35 followed by the unit, then a badge reading "No.1: 80" plus the
 * unit.
 */
@Composable
fun LearnRow1(title: String,sum:String, no1:String, unit:String, modifier: Modifier = Modifier){
    //size 12
    Row(
        modifier = modifier
            .padding(vertical = 17.dp)
            .background(
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(12.dp)
            ),
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = title,
            modifier = Modifier.alignByBaseline(),
            color = MaterialTheme.colorScheme.scrim,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        //size 16
        Text(
            text = sum,
            modifier = Modifier
                .alignByBaseline()
                .padding(horizontal = 5.dp),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        //size 12
        Text(
            text = unit,
            modifier = Modifier.alignByBaseline(),
            color = MaterialTheme.colorScheme.scrim,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.weight(1.0f))
        //size 10
        Box(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(12.dp)
                )
                .height(20.dp)
                .width(120.dp)
        ) {
            Text(
                text = "No.1: $no1 $unit",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 10.sp
            )
        }

    }
}

/**
 * Builds the pattern from `digits`, so `digits = 2` gives "%.2f" and 3.14159 becomes "3.14". The
 * decimal separator follows the default locale because `String.format` is used without one.
 */
fun Double.format(digits: Int) = "%.${digits}f".format(this)

/**
 * Unlike `LearnRow1`, this row takes no unit parameter. Both values are minute strings that
 * `formatStudyTime` converts to hour and minute text before they are drawn.
 */
@Composable
fun LearnRow2(title: String,sum:String, no1:String, modifier: Modifier = Modifier){
    // minutes as text -> "<1 min", "N min" or "H hr M min"
    fun String.formatStudyTime():String{
        // Empty or non-numeric input counts as zero. Zero and negative values both take the "<1
        // min" branch.
        val value = this.toDoubleOrNull() ?: 0.00
        return if (value < 1.00){
            "<1 min"
        }
        else if (value < 60.00) {
            "${value.toInt()} min"
        }
        else{
            // Whole hours come from the truncated value, and minutes from the fractional remainder
            // truncated afterward. For example, "125.7" gives 125 / 60 = 2 hours and 125.7 % 60 =
            // 5.7, truncated to 5, so "2 hr 5 min". "120" gives a minute remainder of 0, so just
            // "2 hr". "59.9" stays in the previous branch as "59 min".
            val hour = value.toInt().div(60)
            val min = (value % 60).toInt()
            if (min < 1){
                "$hour hr"
            }
            else{
                "$hour hr $min min"
            }
        }
    }

    // These locals shadow the parameters, so everything below sees only the formatted text.
    val sum = sum.formatStudyTime()
    val no1 = no1.formatStudyTime()
    Row(
        modifier = modifier
            .padding(vertical = 17.dp)
            .background(
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(12.dp)
            ),
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = title,
            modifier = Modifier.alignByBaseline(),
            color = MaterialTheme.colorScheme.scrim,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
        //size 16
        Text(
            text = sum,
            modifier = Modifier
                .alignByBaseline()
                .padding(horizontal = 5.dp),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.weight(1.0f))
        //size 10
        Box(
            modifier = Modifier
                .background(
                    color = MaterialTheme.colorScheme.background,
                    shape = RoundedCornerShape(12.dp)
                )
                .height(20.dp)
                .width(120.dp)
        ) {
            Text(
                text = "No.1: $no1",
                modifier = Modifier.align(Alignment.Center),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 10.sp
            )
        }
    }
}

/**
 * Draws a 130 dp square course tile. The clip comes after the background so the click ripple stays
 * within the 11 dp rounded corners. The weights split the height 7:6 between the cover image and
 * the text area.
 */
@Composable
private fun MyCourseCard(info: CourseInfo, onClick: () -> Unit){
    Column(
        modifier = Modifier
            .size(130.dp)
            .background(
                color = MaterialTheme.colorScheme.primaryContainer,
                shape = RoundedCornerShape(11.dp)
            )
            .clip(RoundedCornerShape(11.dp))
            .clickable { onClick() }
    ) {
        // The image is cropped to fill its share of the tile. The course name doubles as its
        // content description.
        AsyncImage(
            model = info.courseIcon,
            contentDescription = info.courseName,
            modifier = Modifier
                .fillMaxWidth()
                .weight(7.0f),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(6.0f)
                .padding(horizontal = 11.dp, vertical = 9.dp)
        ) {
            // Long course names are cut to one line with an ellipsis, so the progress bar below
            // always has room.
            Text(
                text = info.courseName,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.weight(1.0f))
            // A zero `totalCount` yields 0f instead of dividing by zero. Otherwise the bar gets
            // the learned fraction; 3 of 12 lessons gives 0.25.
            ProgressBarWithPercentage(if (info.totalCount == 0L) 0f else info.learnedCount.toFloat() / info.totalCount)
        }

    }
}
