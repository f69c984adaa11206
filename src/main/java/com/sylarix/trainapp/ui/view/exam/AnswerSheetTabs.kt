/*
 * Emits one Material Tab per status in the list, each labelled with that status's name and count.
 * Clicking a tab stores its position in selectState and its state string in currentState. A tab
 * counts as selected while selectState holds its position, so exactly one tab is highlighted
 * unless the value is out of range. The highlighted tab is drawn as a filled rounded pill.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Tab 行
 */
@OptIn(ExperimentalFoundationApi::class)
fun AnswerSheetTabs(
    states: List<Status>,
    selectState: MutableIntState,
    currentState: MutableState<String>
): @Composable () -> Unit = {
    states.forEachIndexed { idx, s ->
        Tab(
            selected = selectState.intValue == idx,
            onClick = {
                selectState.intValue = idx
                currentState.value = s.state
                currentState.value
            },
            modifier = Modifier.width(100.dp)
        ) {
            // The box matches the tab's 100 dp width. A 100 dp corner radius exceeds half the
            // pill's height, so the ends are fully rounded. The fill is primary when selected and
            // background otherwise.
            Box(
                modifier = Modifier
                    .width(100.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .background(if (idx == selectState.intValue) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.Center
            ) {
                // The label is limited to one line and scrolls as a marquee when it is wider than
                // the pill; for example, a status named Done with num 3 shows as Done(3). The text
                // color switches to surface on the selected pill.
                Text(
                    modifier = Modifier
                        .padding(4.dp)
                        .basicMarquee(),
                    text = "${s.name}(${s.num})",
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    color = if (idx == selectState.intValue) MaterialTheme.colorScheme.surface else MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
