/*
 * Shows one message in full inside a scrolling rounded card: title, sender, date and content. The
 * text comes from the messageDetail state of the MessageViewModel obtained for this screen. An
 * effect keyed on msgId hands the id to readMsgById, and the screen redraws whenever that state
 * changes.
 */
package com.sylarix.trainapp.ui.view.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.sylarix.trainapp.ui.model.MessageViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * 消息详情：打开时读取消息并标为已读。
 */
@Composable
fun MessageDetail(navController: NavHostController, msgId: Long) {
    val messageViewModel: MessageViewModel = hiltViewModel()
    // Read through .value during composition, so the screen recomposes when messageDetail changes;
    // until then it shows whatever value the state already holds.
    val message = messageViewModel.messageDetail.value

    // Runs once when the screen enters composition and again only if msgId changes; leaving the
    // screen cancels it.
    LaunchedEffect(msgId) {
        messageViewModel.readMsgById(msgId)
    }

    Scaffold(topBar = {
        TopBarCenter(
            title = {
                // Single-line title shown in the message detail top bar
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
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
                .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(8.dp))
                .padding(16.dp)
        ) {
            // The card comes from the modifier order above: a 16 dp margin, then the rounded
            // background, then 16 dp of inner padding, all inside the scroll so the card grows
            // with the text. A null title shows as empty.
            Text(
                text = message.title.orEmpty(),
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
            // The weighted spacer pushes the sender to the left edge and the date to the right.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            ) {
                Text(
                    text = message.createdByName,
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onTertiaryContainer
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = convertDateFormat(message.createdDate, stringResource(R.string.date_time_format)),
                    fontSize = 12.sp,
                    color = MaterialTheme.colorScheme.onTertiaryContainer
                )
            }
            // Unlike the list row, the content here has no line limit, so the full text shows and
            // the column scrolls when it is long.
            Text(
                text = message.content,
                modifier = Modifier.padding(top = 16.dp),
                fontSize = 14.sp,
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
    }
}
