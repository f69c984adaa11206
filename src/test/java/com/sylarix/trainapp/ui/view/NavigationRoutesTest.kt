/*
 * Drives the signed-in app to every route in two lists by posting Navigate events on FlowEventBus.
 * For each published route, the test waits until the index screen is gone and checks that no
 * not-published toast appeared. It then pops back until index returns. Each held-back route must
 * instead raise the not-published toast and come back to index without help. The closing count
 * ties both lists to a fixed total, so a route dropped from either list fails the test.
 */
package com.sylarix.trainapp.ui.view

import android.util.Base64
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import com.sylarix.trainapp.R
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import trainserver.TrainServer

/** Every route NavigationPage registers, opened as the app's view models and pages open them, with seed data. */
@RunWith(RobolectricTestRunner::class)
class NavigationRoutesTest {
    /**
     * SignedInApp owns both the server lifecycle and the compose rule, so its `rules` chain is the
     * only JUnit rule this class registers.
     */
    private val app = SignedInApp()

    @get:Rule
    val rules = app.rules

    private val compose get() = app.compose

    /**
     * URL-safe alphabet with no line wrapping, so the encoded text has no '/', '+' or newline that
     * would split or break a single route segment.
     */
    private fun base64(text: String) = Base64.encodeToString(text.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)

    /**
     * A getter rather than a stored value: it is read only when a route is built, after the rule's
     * before() has started the server.
     */
    private val site get() = TrainServer.baseUrl()

    /** The routes the allow-list lets through. */
    private fun published() = listOf(
        "index", "scan-qr-code", "class-evaluation/TP2025006", "current-stage-task/S1/TP2025006/2025-06-02",
        "live-list", "change-pwd", "message-list", "live-replay/3300003", "message-detail/101", "special-list",
        "learning-maps", "tasks-list", "exam-list", "sign_result/Signed in/2025-06-10 09:00",
        "exam-approve-detail/EX002/TPP002", "exam-approve-detail-synthesize/CP1001",
        "exam-approve-detail-offline/OX1001", "practice-approve-detail/PR001/TPR001",
        "chapter-approve-detail/CE001/TPC001", "exam-analysis/EX002/TPP002/1/false", "practice-analysis/PR001/TPR001/1",
        "exam-dialog/EX002/TPP002", "practice-dialog/PR001/TPR001", "chapter-dialog/CE001/TPC001",
        "exam-center-exam/EX002/TPP002/0", "exam-center-practice/PR001/TPR001/0", "exam-center-chapter/CE001/TPC001/0",
        "recommend-course-list", "recommend-course-list/M01/", "course-detail/C001",
        "course-detail/train/TP2025006/C001/TC001/Y/2025-06-01/2030-06-30", "course-detail/train/TP2025006/C001/TC001",
        "my-course", "app-settings", "faq-detail/F001", "mobile-my-see-detail", "mobile-my-task",
        "mobile-my-collection", "mobile-my-certificate", "mobile-my-maybe-like", "mobile-my-points", "train-list",
        "mobile-find-detail/N004", "mobile-find-search", "train-detail/TP2025006",
        "train-detail-material/TP2025006/pdf/${base64("F001:pdf")}", "mobile-find-case-detail/1001",
        "mobile-survey-detail/TPS001/SV001", "mobile-survey-analysis/TPS001/SV001",
        "mobile-train-task-homework/SC-TP2025006-03/TP2025006",
        "mobile-train-task-survey/" + URLEncoder.encode(
            """{"testPaperCode":"TPS001","examCode":"SV001","programCode":"TP2025006","stageCode":"S1"}""", "UTF-8"),
        "lecturer-cloud-library", "online-survey", "mobile-lecturer-detail/TC001", "mobile-special-detail/CS001",
        "mobile-learning-map-detail/GM001/forest", "vehicle-video-list", "h5-view/${base64("$site/pages/notice.html")}",
        "h5-view/${base64("pages/notice.html")}/Notice",
        "h5-scorm-view/${base64("$site/scorm/index.html")}/Induction/${base64("""{"courseCode":"C001"}""")}",
        "mobile-class-student/TP2025006", "mobile-class-group/TP2025006", "mobile-rank-group", "mobile-my-feedback",
        "mobile-my-comment", "my-operating-manual", "mobile-forum-list", "mobile-voting-center",
        "mobile-activity-center", "attach-file/pdf/F001/pdf/${base64("$site/files/F001.pdf")}",
    )

    /** The routes registered but held back by the allow-list ("not published"). */
    private val heldBack = listOf(
        "specialized-courses-detail/CS001", "task-detail", "class-culture/TP2025006", "group-detail/G01/TP2025006",
        "home-course-more", "my-collection", "my-comment", "rank-center", "voting-center", "find-detail/N004",
        "mobile-index", "mobile-home-live", "more-topic", "about-published-topic",
        "discussion-under-topic/TO01/Claims/2/3", "growth-path-list", "mobile-more-recommend-course",
        "mobile-my-student-photo", "growth-path-detail/GP01/Advisor/1/First year",
        "mobile-tools-detail/${base64("$site/pages/tools.html")}/Tools", "activity-center", "live-host",
        "mobile-voting-excellent-teacher/TP2025006", "mobile-voting-excellent-student/TP2025006",
        "mobile-voting-excellent-group/TP2025006",
    )

    /**
     * The index is recognised by a node that shows the discovery label and is also selectable,
     * such as a tab item. A plain text node with the same words does not count.
     */
    private fun onIndex() = compose.onAllNodes(hasText(compose.activity.getString(R.string.discovery)) and isSelectable())
        .fetchSemanticsNodes().isNotEmpty()

    /**
     * An IllegalStateException out of awaitUntil is rethrown as an AssertionError carrying `what`,
     * so a failure names the route and step that stalled.
     */
    private fun await(what: String, condition: () -> Boolean) = try {
        // waitForIdle inside the condition lets composition and the main looper run between polls,
        // so the screen can actually change while we wait.
        awaitUntil { compose.waitForIdle(); condition() }
    } catch (e: IllegalStateException) {
        throw AssertionError(what, e)
    }

    /**
     * Sends at most three PopBackStack events and stops as soon as index shows. Each wait is
     * capped at 3 s and its timeout swallowed, so a screen that needs more than one pop still gets
     * back. The caller's own await makes the final check.
     */
    private fun back() {
        repeat(3) {
            if (onIndex()) return
            FlowEventBus.post(NavEvent(NavEvent.Action.PopBackStack, ""))
            runCatching { awaitUntil(3_000) { compose.waitForIdle(); onIndex() } }
        }
    }

    @Test
    fun everyRegisteredRouteShowsItsScreenOrTheNotPublishedToast() {
        // Signing in first makes TrainApp show NavigationPage, whose index the whole loop keeps
        // returning to.
        app.signIn()
        // Resolved through the activity so the comparison uses the same localized text the app
        // shows.
        val notPublished = compose.activity.getString(R.string.not_publish)
        await("index") { onIndex() }
        published().forEach { route ->
            ShadowToast.reset()
            app.open(route)
            // Opening index itself never leaves index, so only other routes must make it
            // disappear.
            if (route != "index") await("$route shows its screen") { !onIndex() }
            // Only the not-published text fails here; any other toast becomes null through takeIf.
            // The route is the failure message.
            assertNull(route, ShadowToast.getTextOfLatestToast()?.takeIf { it == notPublished })
            back()
            await("back from $route") { onIndex() }
        }
        // Held-back routes get no back() call: the app returns to index by itself, which the await
        // below checks.
        heldBack.forEach { route ->
            Thread.sleep(300) // showToast drops the same text within 300 ms
            ShadowToast.reset()
            app.open(route)
            await("$route is not published") { ShadowToast.getTextOfLatestToast() == notPublished }
            await("$route returns to index") { onIndex() }
        }
        // 70 published plus 25 held back; the total catches a route lost from, or added twice to,
        // either list.
        assertEquals(95, published().size + heldBack.size)
    }
}
