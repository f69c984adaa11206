/*
 * Shows one vehicle video full screen: the Hilt view model supplies the selected item and a player
 * it owns, and this screen only loads, displays and stops that player. On entry the item's URL is
 * loaded and played, a PlayerView in the centre shows it at 16:9, and the item's file name sits at
 * the top left. Pressing back hides the detail and stops playback.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.MediaItem
import androidx.media3.ui.PlayerView

import com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun VehicleVideoDetail() {

    val model: VehicleVideoViewModel = hiltViewModel()
    // Read once per composition. The effect below captures only the first value, so a later change
    // to the selected item does not reload the player.
    val currItem = model.currItem.value

    // Load the selected video into the shared player once and start playback
    LaunchedEffect(Unit) {
        println(currItem)
        val player = model.player
        // A null item yields an empty URI, so the player gets a media item with nothing to load
        // instead of failing here.
        player.setMediaItem(MediaItem.fromUri(currItem?.url ?: ""))
        player.setPlayWhenReady(true)
        // Play-when-ready is set before prepare, so playback starts on its own once loading
        // finishes.
        player.prepare()
    }

    Scaffold(
        topBar = {
            TopBarCenter(
                title = { },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier =Modifier.clickable(
                            onClick = {
                                model.showDetail.value = false
                                model.player.stop()
                            },
                        ),
                        tint = MaterialTheme.colorScheme.primaryContainer,
                    )
                },
                backgroundColor = Color(0xFF1E273B),
            )
        },
        containerColor = Color(0xFF1E273B),
        content = { innerPadding ->
            Box(modifier = Modifier.fillMaxSize().padding(innerPadding),
                contentAlignment = Alignment.Center
            ){
                // The factory runs only when the view is first created, so the player is attached
                // once. The 16:9 modifier makes a 360dp-wide view 202.5dp tall.
                AndroidView(
                    factory = { context ->
                        PlayerView(context).apply {
                            // Hands the model's player to the view. The onRelease callback below
                            // clears this link, so the disposed view no longer refers to the
                            // player.
                            player = model.player
                            keepScreenOn = true
                            setShowRewindButton(false)
                            setShowFastForwardButton(false)
                            setShowNextButton(false)
                            setShowPreviousButton(false)
                        }
                    },
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.surface)
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f),
                    onRelease = { view -> view.player = null }
                )
            }
            Box(
                modifier = Modifier.fillMaxSize().padding(innerPadding)
                    .padding(
                        start = 16.dp,
                        top = 25.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Both boxes fill the same padded area. This one comes later, so the title is
                // drawn at the top left over the centred video, 16dp in and 25dp down.
                Text(
                    text = currItem?.fileName ?: "",
                    color = MaterialTheme.colorScheme.primaryContainer,
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleMedium
                )
            }
        }
    )
}
