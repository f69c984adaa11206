/*
 * Builds a test screen for live streaming and playback: a scaffold whose back arrow pops the
 * navigation stack, over a lazy column filled by liveHostItems. LiveHost creates three remembered
 * text states and gets two Hilt view models, then passes them all down. The rows use small
 * function classes, each holding one of these states or the course view model. The URL state
 * drives the shared player and two web page actions. The channel id and password are only read
 * when the start button is clicked.
 */
package com.sylarix.trainapp.ui.view.live

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.model.TorlevoViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun LiveHost(navController: NavHostController) {
    // Supplies launchLiveHost for the start button; it is only used from the last row.
    val torlevoViewModel: TorlevoViewModel = hiltViewModel()

    // remember keeps these values across recompositions only; they go back to their starting text
    // when this composable leaves composition or the activity is recreated.
    val channelId = remember { mutableStateOf("YOUR_CHANNEL_ID") }
    val password = remember { mutableStateOf("YOUR_CHANNEL_PASSWORD") }
    // Starts empty, so pressing play or a page button before typing passes an empty URL on.
    val testUrl = remember { mutableStateOf("") }
    val context = LocalContext.current
    // Owns the player that the embedded view shows and PlaybackStarter loads, so both must get
    // this same instance.
    val courseDetailViewModel: CourseDetailViewModel = hiltViewModel()

    Scaffold(
        topBar = {
            TopBarCenter(
                { Text(text = "直播测试") },
                navigationIcon = {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable { navController.popBackStack() }
                    )
                }
            )
        },
        content = { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The list gets state objects rather than their values, so each row reads the
                // current text when it composes or is clicked.
                liveHostItems(testUrl, channelId, password, courseDetailViewModel, torlevoViewModel, context)
            }
        }
    )


}

/**
 * The test page's rows: a URL to play in the app's player, in the asset playback page or as a web
 * page, then a channel id and password to start streaming with the live SDK.
 */
fun LazyListScope.liveHostItems(
    testUrl: MutableState<String>,
    channelId: MutableState<String>,
    password: MutableState<String>,
    courseDetailViewModel: CourseDetailViewModel,
    torlevoViewModel: TorlevoViewModel,
    context: Context,
) {
    // The URL field writes through UrlChangeHandler, so what is typed here is what the play and
    // page buttons use.
    item {
        OutlinedTextField(
            value = testUrl.value,
            onValueChange = UrlChangeHandler(testUrl),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            label = { Text(text = "URL") },
            singleLine = true,
        )
    }
    // Lazy rows can leave composition when scrolled away; on return the factory runs again and
    // builds a new view attached to the same player, so playback is not reset by scrolling.
    item {
        // 16f / 9f means a screen 1080 px wide gives a 607.5 px tall black player box.
        AndroidView(
            factory = LivePlayerViewFactory(courseDetailViewModel),
            modifier = Modifier
                .background(Color.Black)
                .fillMaxWidth()
                .aspectRatio(16f / 9f),
        )
    }
    // SpaceBetween puts the first button at the start edge, the last at the end edge, and the
    // middle one between them.
    item {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Loads the typed URL into the embedded player in place; the other two buttons leave
            // this screen by posting navigation events.
            Button(onClick = PlaybackStarter(courseDetailViewModel, testUrl)) { Text(text = "播放") }
            Button(onClick = OpenPlaybackPage(testUrl)) { Text(text = "跳转网页播放") }
            Button(onClick = OpenLivePage(testUrl)) { Text(text = "跳转网页") }
        }
    }
    // Both credential fields start with preset text that must be replaced before streaming can use
    // real values.
    item {
        OutlinedTextField(
            value = channelId.value,
            onValueChange = ChannelIdChangeHandler(channelId),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            label = { Text(text = "channelId") },
            singleLine = true,
        )
    }
    // Edits go straight into the password state, with no checks.
    item {
        OutlinedTextField(
            value = password.value,
            onValueChange = { password.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            label = { Text(text = "password") },
            singleLine = true,
        )
    }
    // channelId.value and password.value are read inside the click lambda, so the call uses
    // whatever text is in the fields at the moment of the click.
    item {
        Button(
            onClick = { torlevoViewModel.launchLiveHost(context, channelId.value, password.value) },
            modifier = Modifier.padding(vertical = 8.dp),
        ) {
            Text(text = "开播")
        }
    }
}
