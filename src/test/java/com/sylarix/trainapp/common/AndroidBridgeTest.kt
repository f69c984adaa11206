/*
 * Drives the bridge from Kotlin the way a page's JavaScript would. After signing in through
 * SignedInApp, the tests open an h5-view route and find the AndroidBridge on the top WebView
 * through Robolectric's shadow. They then call callNative with a NativeMethod name. Results are
 * checked through visible texts, the last URL the shadow WebView loaded, and the chapter progress
 * TrainServer reports over the app's own Retrofit client.
 */
package com.sylarix.trainapp.common

import android.app.Activity
import android.util.Base64
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.provider.RetrofitClientProvider
import com.sylarix.trainapp.ui.view.SignedInApp
import com.sylarix.trainapp.viewsOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import trainserver.TrainServer

/** The site's pages call the app through the AndroidBridge that PageView registers on its WebView, in the app on the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class AndroidBridgeTest {
    private val app = SignedInApp()

    @get:Rule
    val rules = app.rules

    /**
     * URL_SAFE with NO_WRAP keeps '+', '/' and line breaks out of the encoded page address, so it
     * stays one path segment of the route.
     */
    private val pageRoute get() = "h5-view/" + Base64.encodeToString("${TrainServer.baseUrl()}/mob/pages/notice.html".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

    /**
     * Searches the unmerged tree so that texts inside merged nodes also count.
     */
    private fun shown(text: String) = app.compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun await(condition: () -> Boolean) = awaitUntil { app.compose.waitForIdle(); condition() }

    /** The page on top: its WebView and the bridge that its JS calls. */
    private fun page(): Pair<WebView, AndroidBridge> {
        // Pages left behind are detached and filtered out. Of the rest, lastOrNull takes the one
        // found last in the parents-first walk. await throws on timeout, so the !! below runs only
        // once a bridge has been found.
        var bridge: Pair<WebView, AndroidBridge>? = null
        await {
            bridge = app.compose.activity.window.decorView.viewsOf<WebView>().filter { it.isAttachedToWindow }
                .mapNotNull { view -> (shadowOf(view).getJavascriptInterface(AndroidBridge.BRIDGE_NAME) as AndroidBridge?)?.let { view to it } }
                .lastOrNull()
            bridge != null
        }
        return bridge!!
    }

    @Test
    fun aPageSetsItsTitleGoesBackOpensACourseAndReturnsToATab() {
        val compose = app.signIn()
        app.open("course-detail/C001")
        app.awaitText("Needs-based selling")
        app.open(pageRoute)
        val bridge = page().second
        // webTitle puts its argument in the title bar, and showTitle with "false" hides it again.
        bridge.callNative(NativeMethod.webTitle.name, "Chapter 2")
        app.awaitText("Chapter 2")
        bridge.callNative(NativeMethod.showTitle.name, "false")
        await { !shown("Chapter 2") }

        // While the page covers the course detail, the course title is not shown.
        assertEquals(false, shown("Needs-based selling"))
        bridge.callNative(NativeMethod.goBack.name)
        app.awaitText("Needs-based selling")

        app.open(pageRoute)
        page().second.callNative(NativeMethod.goCourse.name, "C002")
        app.awaitText("Anti-money laundering basics")

        // back past the course details and the page, to Index with the Courses tab selected
        app.open(pageRoute)
        page().second.callNative(NativeMethod.goTabbarCourse.name)
        app.awaitText("Malaysian insurance regulations")
        // The check requires the Courses tab to be both selectable and selected, not just present.
        compose.onNode(hasText(compose.activity.getString(com.sylarix.trainapp.R.string.course)) and isSelectable() and isSelected()).assertExists()
    }

    @Test
    fun aScreenshotReachesThePageOnlyWhileItMonitorsScreenshots() {
        app.signIn()
        app.open(pageRoute)
        val (webView, bridge) = page()
        // the system reports a screenshot to the observer that the activity registered for its callbacks
        val handler = Activity::class.java.getDeclaredField("mScreenCaptureCallbackHandler").apply { isAccessible = true }.get(app.compose.activity)
        val observer = handler.javaClass.getDeclaredField("mObserver").apply { isAccessible = true }.get(handler)
        fun screenshot() {
            observer.javaClass.getMethod("onScreenCaptured").invoke(observer)
            app.compose.waitForIdle()
        }
        val script = "javascript:AndroidBridgeCallback['useMonitorShots']('true')"
        screenshot()
        // Before useMonitorShots, a screenshot must not load the callback script into the page;
        // after it, that script is the last URL loaded.
        assertNotEquals(script, shadowOf(webView).lastLoadedUrl)
        bridge.callNative(NativeMethod.useMonitorShots.name)
        screenshot()
        assertEquals(script, shadowOf(webView).lastLoadedUrl)
    }

    /**
     * Reads the chapter's isFinish from the server's trace log; first throws if the chapter is
     * absent, and the !! throws if progress is null.
     */
    private fun chapterState(course: String, chapter: String) = runBlocking {
        RetrofitClientProvider.providerCourseDetailRetrofitClient().queryTraceLog(course, SourceFrom.FromCourse.code, course)
    }.progress!!.first { it.chapterCode == chapter }.isFinish

    @Test
    fun aCoursewarePageFinishesItsChapterOnTheServerAndInTheDirectory() {
        val compose = app.signIn()
        // an office chapter (C002-3, Word) of a joined course
        app.openContents("C002", "Anti-money laundering basics")
        app.awaitText("Reporting")
        compose.onNodeWithText("Reporting").performClick()
        app.awaitText("How to report", substring = true)
        compose.onNodeWithText("How to report", substring = true).performClick()
        page().second.callNative(NativeMethod.handleFinished.name)
        // Polls the server until the chapter reads "4".
        await { chapterState("C002", "C002-3") == "4" }

        // a SCORM chapter (C004-4), which opening alone leaves unfinished
        app.openContents("C004", "Personal data protection")
        app.awaitText("Handling a data request", substring = true)
        val completed = compose.onAllNodes(hasText("Completed")).fetchSemanticsNodes().size
        compose.onNodeWithText("Handling a data request", substring = true).performClick()
        val (_, bridge) = page()
        // Opening the SCORM chapter alone leaves it at "0", so the later "4" comes from
        // handleFinished.
        assertEquals("0", chapterState("C004", "C004-4"))
        bridge.callNative(NativeMethod.handleFinished.name)
        await { chapterState("C004", "C004-4") == "4" }
        bridge.callNative(NativeMethod.goBack.name)
        // Back in the contents, one more "Completed" than was counted before shows the directory
        // was updated.
        await { compose.onAllNodes(hasText("Completed")).fetchSemanticsNodes().size == completed + 1 }
    }
}
