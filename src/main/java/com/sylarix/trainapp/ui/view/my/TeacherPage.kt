/*
 * Builds a teacher profile screen in Compose with three parts: a header card with avatar, name,
 * management-organisation name and an optional area of expertise, then three teaching-statistic
 * tiles, then a schedule section that hosts CalendarItem. Profile and statistics come from
 * TeacherScheduleViewModel, and CodeSelectViewModel turns the manageCom code into a display name.
 * A one-time LaunchedEffect requests the code type and then the statistics. Every field is read
 * nullably with a fallback, so the page can draw before any data arrives.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.ui.model.CodeSelectViewModel
import com.sylarix.trainapp.ui.model.TeacherScheduleViewModel

//讲师
@Composable
fun TeacherPage() {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, usually the
    // navigation back stack entry, so each recomposition reuses the same model instead of creating
    // a new one.
    val teacherScheduleViewModel: TeacherScheduleViewModel = hiltViewModel()
    val codeSelectViewModel: CodeSelectViewModel = hiltViewModel()
    // Both values are nullable and read during composition. Every use below guards with ?. and ?:,
    // so an empty model shows an empty name and the statistics show "0" or "0.0" instead of
    // failing.
    val userTeacherInfo = teacherScheduleViewModel.userTeacherInfo.value
    val teachingStatistics = teacherScheduleViewModel.teachingStatistics.value
    // Keyed on Unit, this block runs once when the page enters composition and is not restarted by
    // recomposition. The code type is requested first and the statistics second. userTeacherInfo
    // is not requested here.
    LaunchedEffect(Unit) {
        codeSelectViewModel.initCodeType(listOf(CodeType.ManageComAllData))
        teacherScheduleViewModel.getTeachingStatistics()
    }
    Column {
        // The card background is applied before padding, so the colour fills the padded area as
        // well. The top-start corner is square and the other three corners are rounded by 11.dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 11.dp,
                        bottomEnd = 11.dp,
                        bottomStart = 11.dp
                    )
                )
                .padding(start = 13.dp, top = 16.dp, end = 13.dp, bottom = 19.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // The fixed 46.dp row height leaves 4.dp of room around the 42.dp avatar.
                Row(
                    modifier = Modifier
                        .height(46.dp)
                ) {
                    // size comes before clip, so the loaded image is cropped to a 42.dp circle
                    // whatever its own dimensions are.
                    AsyncImage(
                        model = userTeacherInfo?.faceUrl,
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
                                text = userTeacherInfo?.name ?: "",
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                style = MaterialTheme.typography.titleLarge
                            )
                        }
                        // Reads ManageComAllData, the code type requested above, so the name
                        // appears once that code type has loaded. A null
                        // manageCom is passed through unchanged. The one-line marquee scrolls a
                        // long name instead of wrapping it into the 46.dp row.
                        Text(
                            text = codeSelectViewModel.getName(CodeType.ManageComAllData,userTeacherInfo?.manageCom),
                            modifier = Modifier
                                .basicMarquee(),
                            color = MaterialTheme.colorScheme.onSecondaryContainer,
                            style = MaterialTheme.typography.titleMedium,
                            maxLines = 1
                        )
                    }

                }

                // orEmpty maps null to "", so the divider and expertise block are skipped both
                // when the info is null and when goodAtTerritory is empty. A whitespace-only value
                // such as " " is not empty and still shows the block.
                if (userTeacherInfo?.goodAtTerritory.orEmpty().isNotEmpty()) {
                    Divider(
                        modifier = Modifier.padding(top = 15.dp)
                    )
                    Column {
                        // The label group sits on the left and the expertise text follows after
                        // 8.dp of start padding. The label's inner Row centres the icon vertically
                        // against the bold label text.
                        Row(modifier = Modifier.padding(top = 10.dp)) {
                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.unlearned_circle),
                                    contentDescription = "",
                                    tint = MaterialTheme.colorScheme.primary
                                )
                                Text(
                                    text = stringResource(R.string.my_teacher_field),
                                    modifier = Modifier.padding(start = 5.dp),
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            // This is the same orEmpty value tested above, so inside this block it
                            // is never empty.
                            Text(
                                text = userTeacherInfo?.goodAtTerritory.orEmpty(),
                                modifier = Modifier.padding(start = 8.dp),
                                color = MaterialTheme.colorScheme.onSecondaryContainer,
                                fontSize = 23.sp,
                            )

                        }
                    }
                }

            }
        }

        // padding comes before background, so the coloured strip is inset 28.dp on each side of
        // the full width. Only its bottom corners are rounded, so it hangs under the card as a
        // 13.dp tab. align centres it within the outer Column.
        Box(
            modifier = Modifier
                .height(13.dp)
                .fillMaxWidth()
                .padding(horizontal = 28.dp)
                .background(
                    MaterialTheme.colorScheme.surfaceVariant,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomEnd = 15.dp,
                        bottomStart = 15.dp
                    )
                )
                .align(Alignment.CenterHorizontally)
        ) {}
        Spacer(modifier = Modifier.height(20.dp))
        Column {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.my_teacher_teaching_content),
                    style = MaterialTheme.typography.titleLarge
                )
                // Nothing follows this weighted spacer, so it only makes the title row take the
                // full width.
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.height(14.dp))
            Row() {
                // The three tiles split the row equally through weight(1f), with 10.dp gaps
                // between them. num is a String, so the statistics are shown exactly as the model
                // holds them. The fallbacks differ by tile: "0" for the count and "0.0" for the
                // two durations.
                LearnCard(
                    modifier = Modifier.weight(1f),
                    level = stringResource(R.string.my_teacher_lectures_number),
                    num = teachingStatistics?.offlineCount ?: "0",
                    unit = stringResource(R.string.time)
                )
                Spacer(modifier = Modifier.width(10.dp))
                // No unit is passed here or in the next tile, so both use LearnCard's default
                // hours string.
                LearnCard(
                    modifier = Modifier.weight(1f),
                    level = stringResource(R.string.my_teacher_live_duration),
                    num = teachingStatistics?.liveSumTime ?: "0.0"
                )
                Spacer(modifier = Modifier.width(10.dp))
                LearnCard(
                    modifier = Modifier.weight(1f),
                    level = stringResource(R.string.my_teacher_offline_hours),
                    num = teachingStatistics?.offlineSumTime ?: "0.0"
                )
            }


        }
        Spacer(modifier = Modifier.height(20.dp))
        Column {
            Row() {
                Text(text = stringResource(R.string.my_teacher_arrangement), style = MaterialTheme.typography.titleLarge)
            }
            Spacer(modifier = Modifier.height(10.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.primaryContainer, shape = RoundedCornerShape(
                            10.dp
                        )
                    )
            ) {
                // Bottom padding is 0.dp, so the calendar runs to the lower edge of the rounded
                // schedule box. The other three sides keep a margin.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 10.dp,
                            top = 15.dp,
                            end = 10.dp,
                            bottom = 0.dp
                        )
                ) {
                    Box(
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.primaryContainer)
                            .fillMaxWidth()
                    ) {
                        CalendarItem(
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))

        }

    }
}

/**
 * One statistic tile with a label on top and a value underneath, followed by its unit (hours unless
 * given; the lectures-count tile counts times).
 */
@Composable
private fun LearnCard(modifier: Modifier = Modifier, level: String, num: String, unit: String = stringResource(R.string.hours)) {

    // Every tile is a fixed 90.dp high. After the vertical padding of 25.dp, the label, the spacer
    // and the value row share the remaining 65.dp.
    Column(
        modifier = modifier
            .height(90.dp)
            .background(
                MaterialTheme.colorScheme.primaryContainer, shape = RoundedCornerShape(
                    11.dp
                )
            )
            .padding(
                start = 5.dp,
                top = 15.dp,
                end = 5.dp,
                bottom = 10.dp
            )
    ) {
        // With Immediately mode and Int.MAX_VALUE iterations, a label wider than the tile scrolls
        // continuously without waiting for focus. Repeats are separated by 40% of the tile width.
        // A label that fits does not move.
        Text(
            text = level,
            modifier = Modifier
                .basicMarquee(
                    iterations = Int.MAX_VALUE,
                    animationMode = MarqueeAnimationMode.Immediately,
                    spacing = MarqueeSpacing.fractionOfContainer(0.4f)
                ),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
        // This is the only weighted child in the Column, so it takes all leftover height whatever
        // its 0.2f value. That pushes the value row to the bottom of the tile.
        Spacer(modifier = Modifier.weight(0.2f))
        // The marquee is applied to the whole Row, so the number and its unit scroll together as
        // one unit when a long value overflows the tile.
        Row(
            modifier = Modifier
                .basicMarquee(
                    iterations = Int.MAX_VALUE,
                    animationMode = MarqueeAnimationMode.Immediately,
                    spacing = MarqueeSpacing.fractionOfContainer(0.4f)
                )
        ) {
            // alignByBaseline on both texts puts the large displayLarge number and the small
            // titleSmall unit on a shared text baseline. Without it they would align at the top of
            // the row.
            Text(
                text = num,
                modifier = Modifier.alignByBaseline(),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.displayLarge
            )
            Text(
                text = unit,
                modifier = Modifier
                    .alignByBaseline()
                    .padding(start = 3.dp),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
