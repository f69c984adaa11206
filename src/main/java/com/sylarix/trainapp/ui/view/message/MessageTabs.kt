package com.sylarix.trainapp.ui.view.message

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.ui.model.MessageViewModel

/**
 * Tabs for switching between message types.
 *
 */
@Composable
fun MessageTabs(
    selectTab: MutableState<Int>,
    currentMessageType: MutableState<String>,
    messageViewModel: MessageViewModel
) {
    // Tab order follows MsgType.entries, so index i is both the selection key and the
    // position; reordering the enum changes which tab an index selects.
    MsgType.entries.forEachIndexed { i, msgType ->
        Tab(
            selected = selectTab.value == i,
            onClick = {
                selectTab.value = i
                currentMessageType.value = msgType.messageType
                messageViewModel.updateMessageType(msgType)
            },
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
            content = {
                Text(
                    text = msgType.title,
                    color = if (selectTab.value != i)
                        MaterialTheme.colorScheme.onSurfaceVariant
                    else
                        MaterialTheme.colorScheme.primary
                )
                Spacer(Modifier.height(3.dp))
            }
        )
    }
}
