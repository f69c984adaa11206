package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent

object ComposableSingletonsAttachFileDetailKt {
    /**
     * 顶部标题
     */
    internal val topBarTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.attach_file),
            color = MaterialTheme.colorScheme.onPrimaryContainer,
            fontSize = 18.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }

    /**
     * 顶部导航按钮
     */
    internal val topBarNavigationIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.KeyboardArrowLeft,
            contentDescription = "Back",
            modifier = Modifier.clickable {
                // The tap is routed through FlowEventBus as a PopBackStack NavEvent, so this icon
                // needs no reference to a navigation controller.
                FlowEventBus.post(NavEvent(NavEvent.Action.PopBackStack))
            }
        )
    }
}
