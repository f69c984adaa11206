/*
 * Lays out one class card and reacts to taps. The list's TrainListViewModel supplies
 * isFirstLoading, which switches the loading modifier on the card. The same flag goes to
 * TrainClassClickAction, with the class and the NavController, to build the click handler. The
 * rest of the card comes from TrainClass alone: cover and text at the top, then a row with a state
 * badge from trainState and chips split from programKeys, then a progress bar from the task
 * counts.
 */
package com.sylarix.trainapp.ui.view.train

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.formatDateDuration2
import com.sylarix.trainapp.common.loading
import com.sylarix.trainapp.service.TrainClass
import com.sylarix.trainapp.ui.model.TrainListViewModel
import com.sylarix.trainapp.ui.theme.FINISHED
import com.sylarix.trainapp.ui.view.components.LoadingImage
import com.sylarix.trainapp.ui.view.components.ProgressBarWithPercentage

/**
 * One card of the train class list: cover, name, schedule, head teacher, state and task progress.
 * Tapping it opens the class detail once the first page has loaded.
 */
@Composable
fun TrainListPagedItem(navController: NavHostController, trainClass: TrainClass) {
    // Same back stack entry as TrainList, so this is the list's own view model.
    val isFirstLoading = hiltViewModel<TrainListViewModel>().isFirstLoading.value
    // 标签
    val labels = trainClass.programKeys?.split(",")?.filter { it.isNotEmpty() } ?: listOf()
    // Order of modifiers: the outer padding acts as a margin, and background and clip round the
    // card. clickable follows the clip so the ripple stays inside the rounded corners, and the
    // 12dp inner padding and loading apply to the content area.
    Column(
        modifier = Modifier
            .padding(start = 15.dp, end = 15.dp, top = 12.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = TrainClassClickAction(isFirstLoading, navController, trainClass))
            .padding(12.dp)
            .loading(isFirstLoading)
    ) {
        Row(verticalAlignment = Alignment.Top) {
            // 112 by 63dp is a 16:9 frame (112 × 9 / 16 = 63); Crop fills it, cutting the edges of
            // covers with another ratio.
            LoadingImage(
                trainClass.programCover,
                modifier = Modifier
                    .width(112.dp)
                    .height(63.dp)
                    .clip(RoundedCornerShape(5.dp)),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // The name gets up to two lines, then ends with an ellipsis.
                Text(
                    text = trainClass.programName,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colorScheme.scrim
                )
                // Start and finish times go to formatDateDuration2 as they are.
                Text(
                    text = formatDateDuration2(trainClass.dueStartTime, trainClass.dueFinishTime),
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onTertiaryContainer
                )
                // A null masterName drops the line, so the column closes up; an empty one still
                // shows the label and the colon.
                trainClass.masterName?.let {
                    Text(
                        text = "${stringResource(R.string.train_detail_teacher)}: $it",
                        fontSize = 11.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        color = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                }
            }
        }
        Row(
            modifier = Modifier.padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Same state codes as the list tabs: "00"/"01" not started, "03" finished.
            Box(
                modifier = Modifier.background(
                    if (trainClass.trainState == "03") FINISHED else MaterialTheme.colorScheme.background,
                    RoundedCornerShape(4.dp)
                )
            ) {
                // Any code other than "00", "01" and "03" shows as ongoing, for example "02".
                // Finished cards pair the FINISHED background with onPrimary text; all others use
                // background with onTertiaryContainer.
                Text(
                    text = when (trainClass.trainState) {
                        "00", "01" -> stringResource(R.string.train_class_status_upcoming)
                        "03" -> stringResource(R.string.train_class_status_completed)
                        else -> stringResource(R.string.train_class_status_ongoing)
                    },
                    modifier = Modifier.padding(horizontal = 5.dp, vertical = 1.dp),
                    color = if (trainClass.trainState == "03") MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onTertiaryContainer,
                    fontSize = 10.sp,
                    maxLines = 1
                )
            }
            // Chips come from programKeys split on commas with empty parts dropped, so "a,,b,"
            // gives a and b, and a null value gives none. Each chip is preceded by an 8dp gap, so
            // the first sits apart from the state badge.
            labels.forEach { label ->
                Spacer(modifier = Modifier.width(8.dp))
                Box(
                    modifier = Modifier.background(
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(4.dp)
                    )
                ) {
                    Text(
                        text = label,
                        modifier = Modifier.padding(horizontal = 5.dp, vertical = 1.dp),
                        fontSize = 10.sp,
                        maxLines = 1
                    )
                }
            }
        }
        // 任务进度: finished tasks over all tasks; no tasks gives 0.
        val total = trainClass.totalTaskCount ?: 0
        // Null counts are read as zero.
        val finished = trainClass.finishTaskCount ?: 0
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Guarding total > 0 avoids a float division by zero, which would give NaN or
            // infinity. For example, 3 of 4 gives 0.75, and 5 of 4 gives 1.25, clamped to 1.
            ProgressBarWithPercentage(
                if (total > 0) (finished.toFloat() / total).coerceIn(0f, 1f) else 0f,
                Modifier.weight(1f)
            )
        }
    }
}
