/*
 * Shows the paged message list with a scrollable tab row for message type, a row of read-state
 * options and a clear-unread action, all working through one MessageViewModel that also feeds
 * PagedList. The screen keeps its own selected tab, message type and read-state option in
 * remembered state seeded from the view model's filters. The tab and option actions receive both
 * that state and the model, so they can update the two together. MessageListItem draws each row,
 * and tapping a row runs an action built from the controller and that message.
 */
package com.sylarix.trainapp.ui.view.message

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.convertDateFormat
import com.sylarix.trainapp.service.MessageItem
import com.sylarix.trainapp.ui.model.MessageViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * 消息列表：按消息类型分栏，可按已读/未读筛选，一键清除未读；点消息进入详情。
 */
@Composable
fun Message(navController: NavHostController) {
    // Scoped to this screen's navigation entry, so the model and its filters outlive a trip to the
    // detail screen and back.
    val messageViewModel: MessageViewModel = hiltViewModel()
    // The tab index and the read-state option start from the view model's filters, so coming back
    // to the list shows the filters it still applies.
    val selectTab = remember { mutableIntStateOf(MsgType.entries.indexOf(messageViewModel.msgTypeFilter.value)) }
    // Holds the messageType of the current filter next to the tab index, and MessageTabs receives
    // both along with the model.
    val currentMessageType = remember { mutableStateOf(messageViewModel.msgTypeFilter.value.messageType) }
    // first throws if readStateFilter holds a value that no ReadState entry carries, so the filter
    // must always be one of ReadState's readState values.
    val selectedOption = remember {
        mutableStateOf(ReadState.entries.first { it.readState == messageViewModel.readStateFilter.value })
    }

    Scaffold(topBar = {
        TopBarCenter(
            title = {
                // Single-line title shown in the message list top bar
                Text(
                    text = stringResource(R.string.message_message),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 18.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            navigationIcon = { BackNavigationIcon(navController) }
        )
    }) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .background(MaterialTheme.colorScheme.background)
        ) {
            // selectedTabIndex reads selectTab, so any change to it moves the highlight, and the
            // indicator gets the same state plus the tab positions; edgePadding 0 starts the first
            // tab at the screen edge.
            ScrollableTabRow(
                selectedTabIndex = selectTab.intValue,
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                edgePadding = 0.dp,
                indicator = { TabIndicator(selectTab, it) },
                // Empty slot content
                divider = {}
            ) {
                MessageTabs(selectTab, currentMessageType, messageViewModel)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The Action calls run during composition and return the click lambdas. Exactly
                // one option is bold at a time, because each compares itself with the single
                // selectedOption value.
                ReadStateOption(stringResource(R.string.all), selectedOption.value == ReadState.All, ReadStateAllAction(selectedOption, messageViewModel))
                ReadStateOption(stringResource(R.string.message_read), selectedOption.value == ReadState.Read, ReadStateReadAction(selectedOption, messageViewModel))
                ReadStateOption(stringResource(R.string.message_unread), selectedOption.value == ReadState.Unread, ReadStateUnreadAction(selectedOption, messageViewModel))
                Spacer(modifier = Modifier.weight(1f))
                TextButton(onClick = ClearUnreadAction(messageViewModel)) {
                    Text(text = stringResource(R.string.message_clear_unread), fontSize = 13.sp)
                }
            }
            // PagedList receives the model itself as its source; of the three values handed to
            // content, only the middle one, the message, is used.
            PagedList(
                viewModel = messageViewModel,
                hPadding = 16.dp,
                refreshable = true,
                content = { _, message, _ ->
                    MessageListItem(message, NavigateToMessageDetailAction(navController, message))
                }
            )
        }
    }
}

/**
 * Selected text is bold in the primary colour; unselected text keeps the default weight and the
 * muted colour.
 */
@Composable
private fun ReadStateOption(text: String, selected: Boolean, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(
            text = text,
            fontSize = 13.sp,
            fontWeight = if (selected) FontWeight.Bold else null,
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/**
 * One message: title with a dot while unread, the start of the content, sender and date.
 */
@Composable
private fun MessageListItem(message: MessageItem, onClick: () -> Unit) {
    // Modifier order matters here: the rounded background is drawn first, the click covers the
    // whole card, and the 12 dp padding applies inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // readState is compared with the raw value of ReadState.Unread, so only that exact
            // value draws the dot and its 6 dp gap; any other value leaves the title flush left.
            if (message.readState == ReadState.Unread.readState) {
                Box(
                    modifier = Modifier
                        .size(7.dp)
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                )
                Spacer(modifier = Modifier.width(6.dp))
            }
            Text(
                text = message.title.orEmpty(),
                fontWeight = FontWeight.Bold,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
        // Long content is cut to two lines with an ellipsis; the detail screen shows it in full.
        Text(
            text = message.content,
            modifier = Modifier.padding(top = 6.dp),
            fontSize = 13.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp)
        ) {
            Text(
                text = message.createdByName,
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.onTertiaryContainer
            )
            Spacer(modifier = Modifier.weight(1f))
            // The date pattern comes from a string resource, so each locale can format it
            // differently.
            Text(
                text = convertDateFormat(message.createdDate, stringResource(R.string.date_time_format)),
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.onTertiaryContainer
            )
        }
    }
}
