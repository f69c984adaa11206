package com.sylarix.trainapp.ui.view.train

import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import androidx.navigation.compose.rememberNavController
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.sylarix.trainapp.App
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.checkExamTime
import com.sylarix.trainapp.common.getExamStateTextDesc
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import com.sylarix.trainapp.ui.theme.TrainAppTheme
import com.sylarix.trainapp.ui.view.AppOnServer
import com.sylarix.trainapp.ui.view.awaitDownloadedPdf
import com.sylarix.trainapp.ui.view.catchNonTestRelatedExceptions
import com.sylarix.trainapp.viewsOf
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import trainserver.TrainServer

/** Training classes: stage status by time, a stage's tasks and the pages they open, checkTaskTime and checkExamTime, the evaluation's submit gate, the material route. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp") // a stage's whole task list laid out
class TrainClassTest {

    // the server and the site are set before MainActivity starts; data is cleared after it ends
    private val server = object : ExternalResource() {
        override fun before() {
            // the app's own failed calls (its fixed version host is closed here) go to its handler, not
            // to the compose rule's coroutine test scope of the next test (the switch is internal to Kotlin)
            catchNonTestRelatedExceptions(false)
            AppOnServer.startOnServer()
        }

        override fun after() {
            TrainServer.stop()
            TrainDataStore.clearAllData()
        }
    }
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private fun text(id: Int) = compose.activity.getString(id)

    private fun signIn() = AppOnServer.signIn(ViewModelProvider(compose.activity)[UserInfoViewModel::class.java])

    @Test
    fun aStageReadsNotStartedOngoingOrEndedByTheTimesOfItsTasksAndCourses() {
        signIn()
        // TP2025010: stage S1's items run 2025-07 .. 2030-06, stage S2's begin in 2028
        compose.activity.setContent { TrainAppTheme { TrainClassDetailArrange(rememberNavController(), "TP2025010") } }
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text(R.string.train_detail_stage_not_started)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text(R.string.train_detail_stage_ongoing)).assertExists()
        compose.onAllNodesWithText(text(R.string.train_detail_stage_ended)).assertCountEquals(0)

        // TP2025002 ended in February 2025
        compose.activity.setContent { TrainAppTheme { TrainClassDetailArrange(rememberNavController(), "TP2025002") } }
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text(R.string.train_detail_stage_ended)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text(R.string.train_detail_stage_ongoing)).assertCountEquals(0)
    }

    private fun awaitShown(value: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(value, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** Waits until a web view on screen has loaded a page whose URL contains [path]. */
    private fun awaitPage(path: String) = compose.waitUntil(15_000) {
        compose.activity.window.decorView.viewsOf<WebView>().any { shadowOf(it).lastLoadedUrl?.contains(path) == true }
    }

    private fun back() {
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
    }

    @Test
    fun aStageListsItsTasksByKindAndEachOpensItsPage() {
        signIn()
        awaitShown("Recent classes") // Index, whose NavigationPage takes the NavEvent
        // TP2025010's first stage: an online exam, an offline assessment with its rubric, a survey and homework open now
        FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, "current-stage-task/S1/TP2025010/2025-07-01T01:00:00Z"))
        awaitShown("【线上】Data protection test")
        awaitShown("【线下】Role-play assessment")

        compose.onNodeWithText("Assessment rubric").performClick()
        // the attachment's reader downloads the PDF from the server
        compose.awaitDownloadedPdf()
        back()
        awaitShown("Needs analysis write-up")
        compose.onNodeWithText("Needs analysis write-up").performClick()
        awaitPage("pages/train/task-homework")
        back()
        awaitShown("Induction week feedback")
        compose.onNodeWithText("Induction week feedback").performClick()
        awaitPage("pages/train/task-survey")
    }

    /** What [check] answers, with the tip it shows (null for none). */
    private fun withToast(check: () -> Boolean): Pair<Boolean, String?> {
        ShadowToast.reset()
        Thread.sleep(350) // the app drops the same toast text repeated within 300 ms
        val open = check()
        return open to ShadowToast.getLatestToast()?.let { ShadowToast.getTextOfLatestToast() }
    }

    @Test
    fun checkTaskTimeOpensATaskOnlyInsideItsWindowAndAfterTheProgramStarts() {
        val now = Date.from(Instant.parse("2026-06-01T00:00:00Z"))
        fun check(begin: String?, due: String?, programStart: String) = withToast { checkTaskTime(begin, due, programStart, now) }
        assertEquals(true to null, check("2026-01-01T00:00:00Z", "2026-12-31T00:00:00Z", "2025-01-01T00:00:00Z"))
        assertEquals(true to null, check(null, "", ""))
        assertEquals(false to text(R.string.train_class_task_not_begin), check("2026-07-01T00:00:00Z", null, ""))
        assertEquals(false to text(R.string.train_class_task_not_begin), check(null, null, "2026-09-01T00:00:00Z"))
        assertEquals(false to text(R.string.train_class_task_is_over), check("2026-01-01T00:00:00Z", "2026-05-31T23:59:59Z", ""))
        // the program's start is a UTC time, whatever the device's zone: 06:00 UTC is still ahead
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            assertEquals(false to text(R.string.train_class_task_not_begin), check(null, null, "2026-06-01T06:00:00Z"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun anOnlineExamOpensOnlyAfterTheProgramStartsAndItsCardTakesMissingTimes() {
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun at(hours: Long) = utc.format(Date(System.currentTimeMillis() + hours * 3_600_000))
        fun check(begin: String?, end: String?, programStart: String) = withToast { checkExamTime(begin, end, programStart) }
        assertEquals(true to null, check(at(-1), at(1), at(-2)))
        assertEquals(false to text(R.string.train_class_task_not_begin), check(at(-1), at(1), at(2)))
        assertEquals(true to null, check(null, null, ""))
        // the program's start is a UTC time, whatever the device's zone
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            assertEquals(false to text(R.string.train_class_task_not_begin), check(at(-1), at(1), at(2)))
        } finally {
            TimeZone.setDefault(zone)
        }
        assertEquals(getExamStateTextDesc("02"), getExamStateTextDesc("02", null, null, null))
    }

    @Test
    fun theClassEvaluationIsSubmittedOnlyWithEveryStarAndRemarkGiven() {
        signIn()
        val evaluation = ViewModelProvider(compose.activity)[CourseDetailViewModel::class.java]
        compose.activity.setContent { TrainAppTheme { ClassEvaluation(rememberNavController(), "TP2025010") } }
        compose.waitUntil(15_000) { evaluation.classEvaluateData.value.isNotEmpty() }
        val items = evaluation.classEvaluateData.value
        val stars = items.filter { it.feedbackMethod == "score5" }
        val remark = items.single { it.feedbackMethod == "input" }

        // nothing given, then all stars but no remark, then a remark but one star missing: refused, nothing sent
        val submit = text(R.string.train_class_evaluation_evaluate)
        val refused = text(R.string.course_evaluated_nothing)
        ShadowToast.reset()
        Thread.sleep(350) // the app drops the same toast text repeated within 300 ms
        compose.onAllNodesWithText(submit).onLast().performClick()
        compose.waitForIdle()
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        stars.forEach { evaluation.updateTrainEvaluation(it.feedbackMethod, it.itemId, score = 4.0) }
        ShadowToast.reset()
        Thread.sleep(350) // the app drops the same toast text repeated within 300 ms
        compose.onAllNodesWithText(submit).onLast().performClick()
        compose.waitForIdle()
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        evaluation.updateTrainEvaluation(remark.feedbackMethod, remark.itemId, "Well organised")
        evaluation.updateTrainEvaluation(stars[0].feedbackMethod, stars[0].itemId, score = 0.0)
        ShadowToast.reset()
        Thread.sleep(350) // the app drops the same toast text repeated within 300 ms
        compose.onAllNodesWithText(submit).onLast().performClick()
        compose.waitForIdle()
        assertEquals(refused, ShadowToast.getTextOfLatestToast())
        assertFalse(evaluation.classEvaluateStatus.value)

        // complete: the server takes it and the screen turns to the evaluated tip
        evaluation.updateTrainEvaluation(stars[0].feedbackMethod, stars[0].itemId, score = 3.5)
        compose.onAllNodesWithText(submit).onLast().performClick()
        compose.waitUntil(15_000) { evaluation.classEvaluateStatus.value }
        compose.onNodeWithText(text(R.string.class_course_evaluated_tip)).assertExists()

        // opened again, the server's record keeps it evaluated
        evaluation.classEvaluateStatus.value = false
        evaluation.getTrainEvaluationTemplate("train", "TP2025010")
        compose.waitUntil(15_000) { evaluation.classEvaluateStatus.value }
    }

    @Test
    fun theMaterialRouteCarriesATypeNameToTheMaterialScreen() {
        signIn()
        compose.waitForIdle()
        // as TrainClassDetailArrange builds it: type name, then the URL in URL-safe Base64
        val url = "${App.baseUrl}/files/material/intro.mp4"
        FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, "train-detail-material/TP2025010/video/${url.encodeToBase64(8)}"))
        compose.waitUntil(15_000) { compose.activity.window.decorView.viewsOf<PlayerView>().isNotEmpty() }
        assertTrue(compose.activity.window.decorView.viewsOf<PlayerView>().first().player != null)
        compose.onNodeWithText(text(R.string.train_detail_ask_question)).assertExists()
    }
}
