/*
 * Adds one lazy-list item that shows a bold replay-content heading above the live item's HTML
 * content, which sits on a rounded primary-container background. The returned lambda only takes
 * effect when invoked inside a LazyListScope, such as a LazyColumn content block.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.LiveItem
import com.sylarix.trainapp.ui.view.course.HtmlText

/**
 * A null liveDetail still produces the item, with an empty HTML body under the heading.
 */
internal fun liveReplayItem(liveDetail: LiveItem?): LazyListScope.() -> Unit = {
    item {
        // Clip comes after padding, so the 5dp rounding applies to the inset content area, not the
        // outer 16dp margins.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 0.dp)
                .clip(RoundedCornerShape(5f.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 12dp bottom padding separates the heading from the body box.
            Text(
                stringResource(R.string.live_replay_content_title), modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 12.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )

            // Background precedes padding, so the colored box includes the 10dp start, 12dp top,
            // 3dp end and 20dp bottom insets around the text.
            HtmlText(
                liveDetail?.content ?: "", modifier = Modifier
                    .background(
                        MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(5f.dp),
                    )
                    .padding(10.dp, 12.dp, 3.dp, 20.dp),
            )
        }
    }
}
