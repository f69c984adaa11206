package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.ui.view.components.Empty
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun Replay() {
    // Replay screen. The LazyColumn takes innerPadding so its item is not drawn under the top bar.
    Scaffold(
        topBar = {
            TopBarCenter(
                title = {
                    Text(
                        text = stringResource(R.string.live_replay),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 18.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                {
                    // Passed positionally as TopBarCenter's second argument. The whole icon is the
                    // click target.
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            // Back goes through FlowEventBus as a PopBackStack NavEvent rather
                            // than direct navigation, so the pop happens wherever NavEvent is
                            // collected.
                            FlowEventBus.post(NavEvent(NavEvent.Action.PopBackStack))
                        }
                    )
                }
            )
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.padding(innerPadding),
        ) {
            // The list always holds exactly one item, the Empty() placeholder.
            item { Empty() }
        }
    }
}
