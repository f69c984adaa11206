package com.sylarix.trainapp.common

import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.test.core.app.ApplicationProvider
import com.sylarix.trainapp.App
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.view.PageView
import com.sylarix.trainapp.viewsOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The page's JS calls, through the AndroidBridge that PageView registers on its WebView. */
@RunWith(RobolectricTestRunner::class)
class AndroidBridgeTest {

    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @After
    fun stop() = TrainDataStore.clearAllData()

    private fun settle() {
        compose.mainClock.advanceTimeBy(500)
        compose.waitForIdle()
    }

    @Test
    fun callNativeSetsTheTitleGoesBackAndPostsNavigation() {
        ApplicationProvider.getApplicationContext<App>().onCreate()
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        var backs = 0
        // the page never finishes loading under Robolectric, so its spinner turns for ever: frames are stepped by hand
        compose.mainClock.autoAdvance = false
        // hiltViewModel() inside reads MainActivity's Hilt factory, as under MainActivity's own content
        compose.setContent {
            CompositionLocalProvider(LocalContext provides main, LocalViewModelStoreOwner provides main) {
                PageView(url = "file:///android_asset/page.html", title = "Course page") { backs++ }
            }
        }
        settle()
        compose.onNodeWithText("Course page").assertExists()
        val webView = compose.activity.window.decorView.viewsOf<WebView>().first()
        val bridge = shadowOf(webView).getJavascriptInterface(AndroidBridge.BRIDGE_NAME) as AndroidBridge

        bridge.callNative(NativeMethod.webTitle.name, "Chapter 2")
        settle()
        compose.onNodeWithText("Chapter 2").assertExists()
        bridge.callNative(NativeMethod.showTitle.name, "false")
        settle()
        compose.onNodeWithText("Chapter 2").assertDoesNotExist()

        bridge.callNative(NativeMethod.goBack.name)
        settle()
        assertEquals(1, backs)

        val routes = mutableListOf<String>()
        compose.runOnUiThread { FlowEventBus.observe<NavEvent>(compose.activity, Lifecycle.State.STARTED) { routes += it.route } }
        settle()
        bridge.callNative(NativeMethod.goCourse.name, "C001")
        bridge.callNative(NativeMethod.goExam.name, "EX001,TPP001")
        bridge.callNative(NativeMethod.goLiveReplay.name, """{"channelId":"3300001"}""")
        settle()
        assertEquals(listOf("course-detail/C001", "exam-dialog/EX001/TPP001", "live-replay/3300001"), routes)
    }
}
