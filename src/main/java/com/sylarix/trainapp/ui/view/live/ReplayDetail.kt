/*
 * Lays out the top of a replay screen as a left-aligned column: the live item's details first,
 * then a playback heading with a count. The detail arrives as a nullable value and the replay list
 * as a MutableState, so either can change on its own. Reading replayList.value here makes the
 * heading recompose when the list is replaced.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.Image
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.formatDateDuration1
import com.sylarix.trainapp.service.LiveItem
import com.sylarix.trainapp.service.ReplayItem

/**
 * 回放详情: the channel's name, teacher and time, and how many recorded sessions it has. Before
 * the detail has loaded only the session count shows.
 */
@Composable
internal fun ReplayDetail(liveDetail: LiveItem?, replayList: MutableState<List<ReplayItem>>) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // While liveDetail is null the whole block is skipped, icon rows included. The heading
        // still keeps its own 10 dp top padding, so it sits 22 dp from the top (12 dp column
        // padding plus 10 dp).
        liveDetail?.let { detail ->
            Text(
                text = detail.name,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both icons are decorative: contentDescription is null, so accessibility services
                // skip them. Each is sized 12 dp next to 12 sp text.
                Image(
                    painter = painterResource(id = R.drawable.avatar),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
                Text(
                    text = detail.teacherName,
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    fontSize = 12.sp
                )
            }
            Row(
                modifier = Modifier.padding(top = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_time),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )
                // The start time and end time go to formatDateDuration1 in that order. The survey
                // cards use formatDateDuration2 instead.
                Text(
                    text = formatDateDuration1(detail.startTime, detail.endTime),
                    modifier = Modifier.padding(start = 8.dp),
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    fontSize = 12.sp
                )
            }
        }
        // The heading joins the localised playback label with the list size. For example, three
        // replays give "label (3)", and an empty list shows "(0)" rather than hiding the heading.
        Text(
            text = "${stringResource(R.string.live_playback)} (${replayList.value.size})",
            modifier = Modifier.padding(top = 10.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
