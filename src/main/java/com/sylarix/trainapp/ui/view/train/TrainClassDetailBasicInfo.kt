/*
 * Renders the header block of a training class detail view from a nullable TrainClassDetail,
 * stacking title, schedule, address, language, status badges, program tags and a task progress bar
 * in one column. A null detail is the not-yet-loaded case. In that case the column's modifier is
 * built with loading(true), and every field falls back to an empty string, the default state or
 * zero progress. Class, graduation and publish-range states arrive as string codes. Each one is
 * matched with plain equality checks right where it is used, so an unknown code takes that check's
 * fallback branch.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.formatDateDuration2
import com.sylarix.trainapp.common.loading
import com.sylarix.trainapp.service.TrainClassDetail
import com.sylarix.trainapp.ui.theme.FINISHED
import com.sylarix.trainapp.ui.view.components.ProgressBarWithPercentage

import java.util.Locale

/**
 * Stateless apart from reading resources and theme, so the same detail always produces the same
 * layout; a caller switches from the loading look to real content just by passing a non-null
 * detail.
 */
@Composable
fun TrainClassDetailBasicInfo(trainClassDetail: TrainClassDetail?) {

    // tag标签
    val labels = trainClassDetail?.programKeys?.split(",")?.filter { it.isNotEmpty() } ?: listOf()

    Column(
        modifier = Modifier.loading(trainClassDetail == null),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,

        ) {

        // 标题及分类标签
        Row(
            modifier = Modifier
                .padding(start = 15.dp, end = 15.dp)
                .padding(top = 15.dp)
                .fillMaxWidth()
                .background(
                    MaterialTheme.colorScheme.primaryContainer,
                ), verticalAlignment = Alignment.CenterVertically
        ) {
            // The badge appears only for a non-null, non-empty range other than "01"; while
            // loading, isNullOrEmpty is true, so no badge is drawn.
            if (!trainClassDetail?.publishRange.isNullOrEmpty() && trainClassDetail?.publishRange != "01")
                Box(
                    modifier = Modifier
                        .background(
                            MaterialTheme.colorScheme.primary,
                            shape = RoundedCornerShape(4.dp)
                        ), contentAlignment = Alignment.TopStart
                ) {
                    // "02" and "03" map to localized category names; any other code that passes
                    // the check above, such as "04", is shown as its raw code.
                    Text(
                        text = when (trainClassDetail?.publishRange) {
                            "02" -> stringResource(id = R.string.train_detail_class_category_online)  // 网络课程
                            "03" -> stringResource(id = R.string.train_detail_class_category_offline) // 面授课程
                            else -> trainClassDetail?.publishRange ?: ""
                        }, modifier = Modifier
                            .align(Alignment.Center)
                            .padding(
                                start = 4.dp,
                                end = 4.dp
                            ),
                        color = MaterialTheme.colorScheme.onPrimary,
                        fontSize = 10.sp,
                    )
                }

            // Drawn even while loading, so the title row keeps its place with an empty string.
            Text(
                text = trainClassDetail?.programName ?: "",
                modifier = Modifier.padding(start = 7.dp),
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.scrim
            )
        }


        // 开课时间
        Row(
            modifier = Modifier
                .padding(start = 15.dp, top = 12.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.train_detail_start_date),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 12.sp
            )
            // The date formatter is called only when a detail exists; before that the value text
            // stays empty.
            Text(
                text = if (trainClassDetail == null) "" else formatDateDuration2(
                    trainClassDetail.dueStartTime,
                    trainClassDetail.dueFinishTime
                ),
                modifier = Modifier.padding(start = 3.dp),
                fontSize = 12.sp
            )
        }

        // 培训地址
        Row(
            modifier = Modifier
                .padding(start = 15.dp, top = 12.dp, end = 15.dp),
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = stringResource(id = R.string.train_detail_address),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 12.sp
            )
            // Long addresses are cut to a single line with an ellipsis instead of pushing the row
            // taller.
            Text(
                text = trainClassDetail?.programAddress ?: "",
                modifier = Modifier.padding(start = 3.dp),
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // 培训语言
        Row(
            modifier = Modifier.padding(start = 15.dp, top = 12.dp, end = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.train_detail_language),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 12.sp
            )
            Text(
                text = trainClassDetail?.language ?: "",
                modifier = Modifier.padding(start = 3.dp),
                fontSize = 12.sp
            )
            // Weighted spacer takes all leftover width, pushing the class and graduation badge
            // groups to the row's end.
            Spacer(Modifier.weight(1f))

            // Class status group: only state "03" picks the end_of_class icon; every other state,
            // including null while loading, shows class_in_progress.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 上课状态
                Image(
                    painter = painterResource(
                        id = if (trainClassDetail?.trainState == "03") R.drawable.end_of_class else R.drawable.class_in_progress
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp)
                )
                Spacer(
                    modifier = Modifier.width(7.dp)
                )
                // States "02" and "03" get the FINISHED fill, everything else the theme
                // background; width is clamped to 55–80dp and height fixed at 16dp, so the marquee
                // on the text scrolls labels that do not fit.
                Box(
                    modifier = Modifier
                        .background(
                            if (trainClassDetail?.trainState == "02" || trainClassDetail?.trainState == "03")
                                FINISHED
                            else
                                MaterialTheme.colorScheme.background,
                            RoundedCornerShape(4.dp)
                        )
                        .height(16.dp)
                        .widthIn(min = 55.dp, max = 80.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // "00" and "01" read as upcoming, "03" as completed, and any other value,
                    // including "02" and null, as ongoing; so "02" shows the ongoing text on a
                    // FINISHED fill in onTertiaryContainer, because only "03" switches the text to
                    // onPrimary.
                    Text(
                        text = when (trainClassDetail?.trainState) {
                            "00", "01" -> stringResource(
                                id = R.string.train_class_status_upcoming
                            )

                            "03" -> stringResource(id = R.string.train_class_status_completed)
                            else -> stringResource(
                                id = R.string.train_class_status_ongoing
                            )
                        },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .basicMarquee(),
                        color = if (trainClassDetail?.trainState == "03") MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onTertiaryContainer,
                        fontSize = 10.sp,
                        maxLines = 1,
                    )
                }
            }

            // 结训状态
            Row(
                modifier = Modifier
                    .padding(start = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Graduation group: only finishState "02" gives the graduation icon, FINISHED
                // fill, graduated text and onPrimary colour; every other value, null included,
                // renders the not-graduated look.
                Image(
                    painter = painterResource(
                        id = if (trainClassDetail?.finishState == "02")
                            R.drawable.graduation
                        else
                            R.drawable.student_in_progress
                    ),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp)
                )
                Spacer(
                    modifier = Modifier.width(7.dp)
                )
                Box(
                    modifier = Modifier
                        .background(
                            if (trainClassDetail?.finishState == "02") FINISHED else MaterialTheme.colorScheme.background,
                            RoundedCornerShape(4.dp)
                        )
                        .height(16.dp)
                        .widthIn(min = 55.dp, max = 80.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = if (trainClassDetail?.finishState == "02") stringResource(id = R.string.train_student_status_graduated) else stringResource(
                            id = R.string.train_student_status_not_graduated
                        ),
                        modifier = Modifier.align(Alignment.Center).basicMarquee(),
                        color = if (trainClassDetail?.finishState == "02") MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onTertiaryContainer,
                        fontSize = 10.sp,
                        maxLines = 1,
                    )
                }
            }
        }

        // 分类标签
        Row(
            modifier = Modifier
                .padding(top = 15.dp, start = 15.dp, bottom = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tag becomes a rounded chip followed by a 12dp spacer, the last chip included;
            // with no tags the row is left empty but keeps its padding.
            if (labels.isNotEmpty()) {
                labels.forEach { label ->
                    Box(
                        modifier = Modifier.background(
                            MaterialTheme.colorScheme.background,
                            shape = RoundedCornerShape(4.dp)
                        ), contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = label, modifier = Modifier
                                .padding(start = 5.dp, end = 5.dp, top = 1.dp, bottom = 1.dp)
                                .align(Alignment.Center), fontSize = 10.sp
                        )
                    }
                    Spacer(modifier = Modifier.width(12.dp))
                }
            }
        }

        // Divider inset 16dp on both sides separates the tag row from the progress row.
        androidx.compose.material3.Divider(
            modifier = Modifier.padding(
                start = 16.dp, end = 16.dp
            )
        )


        // 进度条
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 15.dp, top = 12.dp, end = 15.dp, bottom = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Completed tasks divided by total tasks, clamped to 0..1; missing counts fall back to
            // 0 and 1, so a loading screen yields 0. Example: 3 of 8 gives 0.375, and 9 of 8 is
            // clamped to 1.
            val value =
                ((trainClassDetail?.finishTaskCount
                    ?: 0).toFloat() / (trainClassDetail?.totalTaskCount
                    ?: 1).toFloat()).coerceIn(
                    0f, 1f
                )

            // Rounds to two decimals using Locale.ROOT so the separator is always a dot and
            // toFloat below can parse it even in comma-decimal locales; 0.375 becomes "0.38".
            val roundedValue = String.format(Locale.ROOT, "%.2f", value)
            // A total of exactly zero is sent as 0f because the division above would give NaN or
            // Infinity there, and coerceIn leaves NaN unchanged; a null total already used the
            // divisor 1. The bar takes all remaining row width.
            ProgressBarWithPercentage(
                if (trainClassDetail?.totalTaskCount == 0L) 0f
                else roundedValue.toFloat(),
                Modifier.weight(1f)
            )
        }

    }
}
