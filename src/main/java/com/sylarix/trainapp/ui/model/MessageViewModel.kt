/*
 * Loads a paged list of messages filtered by category, type and read state, and loads the detail
 * of one message. fetchData reads the current values of the three filter states at each call, so a
 * filter setter followed by refresh() reloads with the new criteria. Marking messages read goes
 * through MessageService.updateReadState. clearUnread refreshes the list after its update, while
 * readMsgById does not.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.service.MessageItem
import com.sylarix.trainapp.service.MessageService
import com.sylarix.trainapp.service.UpdateReadState
import com.sylarix.trainapp.ui.view.message.MsgType
import com.sylarix.trainapp.ui.view.message.ReadState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class MessageViewModel @Inject constructor(
    private val messageService: MessageService,
) : PagedViewModel<MessageItem>() {

    // 消息类型筛选
    val msgTypeFilter: MutableState<MsgType> =
        mutableStateOf(MsgType.all)
    // 消息是否已读筛选
    val readStateFilter: MutableState<String> =
        mutableStateOf(ReadState.All.readState)

    /**
     * Starts as "new" and is passed as messageCate on every fetch. Nothing in this class changes
     * it.
     */
    val messageCate = mutableStateOf("new")

    /**
     * Holds MessageItem.empty until readMsgById stores a loaded detail.
     */
    val messageDetail: MutableState<MessageItem> = mutableStateOf(MessageItem.empty)


    override suspend fun fetchData(page: Long, size: Long): Page<MessageItem> {
        return messageService.fetchMessages(
            page = page,
            size = size,
            messageCate = messageCate.value,
            messageType = msgTypeFilter.value.messageType,
            readState = readStateFilter.value,
        )
    }

    // 更新消息类型过滤条件
    fun updateMessageType(newMessageType: MsgType) {
        // The state is set before refresh() so that the reload's fetchData reads the new type.
        msgTypeFilter.value = newMessageType
        refresh()
    }
    fun updateMessageReadState(newMessageReadState: String) {
        // Takes a raw string. The initial value is ReadState.All.readState.
        readStateFilter.value = newMessageReadState
        refresh()
    }

    fun clearUnread() {
        viewModelScope.launch {
            // refresh() runs only after this update returns, so the reloaded list reflects the new
            // read states.
            messageService.updateReadState(UpdateReadState(
                operation = "all"
            ))
            refresh()
        }
    }

    fun readMsgById(msgId: Long) {
        // The detail is stored before the read state of this one id is updated. The list is not
        // refreshed here, so its read markers keep their old values until the next refresh.
        viewModelScope.launch(Dispatchers.IO) {
            messageDetail.value = messageService.fetchMessageDetail(msgId)
            messageService.updateReadState(UpdateReadState(
                ids = listOf(msgId)
            ))
        }
    }

}
