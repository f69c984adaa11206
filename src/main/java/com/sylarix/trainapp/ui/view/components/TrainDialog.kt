/*
 * Shows a modal dialog driven entirely by a DialogState value, and provides remembered holders for
 * that state. TrainDialog stacks a dimming scrim and a sliding card inside a full-screen Box, and
 * both fade in and out with the state's visible flag. The dialog never hides itself: the close
 * icon, the cancel button, scrim taps and system back only call onDismiss, and the confirm button
 * only calls onConfirm. The caller must set visible to false, usually by assigning a new
 * DialogState to the MutableState returned by rememberDialogState.
 */
package com.sylarix.trainapp.ui.view.components

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.common.noFbClickable

/**
 * 自定义弹窗
 *
 */
@Composable
fun <T> TrainDialog(
    state: DialogState<T>,
    height: Dp = 230.dp,
    modifier: Modifier = Modifier,
    content: @Composable (data: T?) -> Unit = {}
) {
    // Kotlin destructuring is positional, so these names bind to component1 through component11 of
    // DialogState in order; reordering its properties would silently mix up the flags and texts.
    val (visible, onConfirm, onDismiss, showClose, showCancel, maskClosable, backClosable, title, confirmText, cancelText, data) = state
    Box(modifier = Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = visible, enter = fadeIn(), exit = fadeOut()
        ) {
            // The scrim is drawn first, so the card in the next sibling sits on top of it; tapping
            // the dimmed area dismisses only when maskClosable is set.
            Box(modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.scrim.copy(alpha = 0.5f))
                .noFbClickable {
                    if (maskClosable) {
                        onDismiss()
                    }
                })
        }
        // The lambda offsets by the card's own full height, so it enters from one card-height
        // below its resting place and leaves the same way over 300 ms.
        AnimatedVisibility(visible = visible, modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.Center), enter = fadeIn() + slideIn(animationSpec = tween(300)) {
            IntOffset(0, it.height)
        }, exit = fadeOut() + slideOut(animationSpec = tween(300)) {
            IntOffset(0, it.height)
        }) {
            // The caller's modifier is chained after the fixed height and padding. With the
            // default 230.dp height, the 16.dp outer padding leaves a 198.dp card, and the
            // Column's own 16.dp padding leaves 166.dp for the header, content and buttons.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height)
                    .padding(16.dp)
                    .then(modifier)
                    .align(Alignment.Center),
                shape = RoundedCornerShape(20.dp)
            ) {
                Column(modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp)) {
                    // Header: optional title and close button
                    Box(modifier = Modifier.fillMaxWidth()) {
                        title?.let {
                            Text(
                                text = it,
                                modifier = Modifier.align(Alignment.Center),
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                        if (showClose) {
                            IconButton(
                                onClick = { onDismiss() },
                                modifier = Modifier.align(Alignment.CenterEnd)
                            ) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                            }
                        }
                    }
                    // weight(1f) gives the content whatever height the header and button row
                    // leave, so tall content is limited by the fixed card height.
                    Box(modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()) {
                        content(data)
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End
                    ) {
                        if (showCancel) {
                            TextButton(onClick = { onDismiss() }) {
                                // A null cancelText still shows the button, with an empty label.
                                Text(text = cancelText.orEmpty())
                            }
                        }
                        // The confirm button is always shown. It passes onConfirm straight
                        // through, so it does not close the dialog unless that callback changes
                        // the state.
                        TextButton(onClick = onConfirm) {
                            Text(text = confirmText.orEmpty())
                        }
                    }
                }
            }
            // The back handler is registered only while this animated content is composed and
            // backClosable is true.
            if (backClosable) {
                BackHandler { onDismiss() }
            }
        }
    }
}

/**
 * The state is remembered without keys, so these arguments are read only on the first composition
 * and later changes to them are ignored. Flags not listed here, such as showCancel, maskClosable,
 * backClosable and the button texts, keep DialogState's own defaults.
 */
@Composable
fun <T> rememberDialogState(
    visible: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    showClose: Boolean = false,
    title: String? = null,
    data: T? = null,
): MutableState<DialogState<T>> {
    return remember {
        mutableStateOf(
            DialogState(
                visible = visible,
                onConfirm = onConfirm,
                onDismiss = onDismiss,
                showClose = showClose,
                title = title,
                data = data
            )
        )
    }
}

/**
 * Untyped form for dialogs that carry no data.
 */
@Composable
fun rememberDialogState(
    visible: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
    showClose: Boolean = false,
    title: String? = null,
): MutableState<DialogState<Any>> = rememberDialogState<Any>(visible, onConfirm, onDismiss, showClose, title, null)
