/*
 * Checks the live list's status tabs and card clicks, the HTML check used for replay content, the
 * special list's time-window gate and the task groups' expand toggle. A RuleChain starts the
 * server before the compose rule launches MainActivity and clears stored data after the activity
 * ends. Each UI test signs in through the activity's UserInfoViewModel and swaps the activity
 * content for one screen via show. show hosts the screen at "start" beside an empty destination,
 * so a click that navigates is checked through the returned NavHostController without drawing the
 * next page. Started activities and toasts are read from Robolectric shadows.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity
import com.easefun.polyv.livecommon.ui.window.PLVBaseActivity
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.R
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.common.hasDisplayableContent
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import com.sylarix.trainapp.ui.theme.TrainAppTheme
import com.sylarix.trainapp.ui.view.AppOnServer
import com.sylarix.trainapp.ui.view.catchNonTestRelatedExceptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Live list filter and card click, a replay's content check, the special card's time window, the task groups' expand toggle. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class LiveTasksSpecialTest {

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
    /**
     * Not a rule on its own; it runs only inside the chain, so its activity launches after
     * server.before and closes before server.after.
     */
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * outerRule(server).around(compose): the server's before runs first and its after runs last.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Reads through the activity, so it works only once the compose rule has launched it.
     */
    private fun text(id: Int) = compose.activity.getString(id)

    /**
     * Signs in on the UserInfoViewModel scoped to the running activity.
     */
    private fun signIn() = AppOnServer.signIn(ViewModelProvider(compose.activity)[UserInfoViewModel::class.java])

    /** [screen] at "start", beside a destination for [next] that shows nothing. */
    private fun show(next: String, screen: @androidx.compose.runtime.Composable (NavHostController) -> Unit): () -> NavHostController {
        // Assigned during composition; the returned lambda reads it only when called, after
        // waitForIdle has run the first composition, and calling it before that throws for an
        // uninitialized lateinit.
        lateinit var nav: NavHostController
        compose.activity.setContent {
            nav = rememberNavController()
            // The next destination draws nothing, so after navigating no text of the next screen
            // can match later lookups.
            TrainAppTheme { NavHost(nav, "start") { composable("start") { screen(nav) }; composable(next) {} } }
        }
        compose.waitForIdle()
        return { nav }
    }

    private fun waitForText(value: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(value).fetchSemanticsNodes().isNotEmpty() }

    // the status tab; the cards' playback badge may carry the same word
    private fun tab(id: Int) = compose.onAllNodesWithText(text(id)).onFirst().performClick()

    /**
     * Counts at once without waiting, so callers use it right after waiting for the new list's own
     * text.
     */
    private fun gone(value: String) = compose.onAllNodesWithText(value).assertCountEquals(0)

    @Test
    fun theLiveStatusFilterPicksTheListAndACardOpensTheReplayOrTheLiveRoom() {
        signIn()
        val nav = show("live-replay/{channelId}") { Live(it) }
        waitForText("Quarterly town hall")
        compose.onNodeWithText("2025 product launch").assertExists()
        compose.onNodeWithText("Closing with confidence - live Q&A").assertExists()

        tab(R.string.live_status_on_going)
        // Waiting for the upcoming card to leave marks the ongoing list as loaded.
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Quarterly town hall").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("2025 product launch").assertExists()
        gone("Closing with confidence - live Q&A")

        // an upcoming channel enters the live room through the live SDK's launcher
        tab(R.string.live_status_up_coming)
        waitForText("Quarterly town hall")
        gone("2025 product launch")
        // Cleared so the wait below sees only the activity this click starts.
        shadowOf(compose.activity).clearNextStartedActivities()
        compose.onNodeWithText("Quarterly town hall").performClick()
        awaitUntil { shadowOf(compose.activity).peekNextStartedActivity() != null }
        // Taking the intent here also empties the queue, which the assertNull at the end relies
        // on.
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(PLVLCCloudClassActivity::class.java.name, started.component?.className)
        assertEquals("live", started.getStringExtra(PLVBaseActivity.EXTRA_SCENE))
        assertEquals("3300002", started.getStringExtra(PLVBaseActivity.EXTRA_CHANNEL_ID))

        // a channel with a playback opens the replay screen of its channel, not the live room
        tab(R.string.live_status_replay)
        waitForText("Closing with confidence - live Q&A")
        gone("Quarterly town hall")
        compose.onNodeWithText("Closing with confidence - live Q&A").performClick()
        compose.waitForIdle()
        // currentDestination.route gives the route template, so the filled channel id is read from
        // the back stack entry's arguments.
        assertEquals("live-replay/{channelId}", nav().currentDestination?.route)
        assertEquals("3300003", nav().currentBackStackEntry?.arguments?.getString("channelId"))
        assertNull(shadowOf(compose.activity).nextStartedActivity)
    }

    @Test
    fun aReplaysContentShowsWhenAnyOfItsElementsHoldsText() {
        // One paragraph with text among empty ones is enough; newlines inside tags do not hide
        // text, and whitespace-only or empty paragraphs alone give false.
        assertTrue(hasDisplayableContent("<p> </p><p>Q&amp;A at the end.</p>"))
        assertTrue(hasDisplayableContent("<p>\n</p>\n<p>Q&amp;A\nat the end.</p>"))
        assertFalse(hasDisplayableContent("<p> </p>\n<p></p>"))
    }

    @Test
    fun aSpecialOpensOnlyInsideItsTimeWindow() {
        signIn()
        val nav = show("mobile-special-detail/{courseSetCode}") { Special(it) }
        waitForText("2024 year-end campaign")

        // Cleared so getTextOfLatestToast reports only this click's toast.
        ShadowToast.reset()
        compose.onNodeWithText("2024 year-end campaign").performClick()
        compose.waitForIdle()
        assertEquals(text(R.string.special_subject_tips_expired), ShadowToast.getTextOfLatestToast())
        // An expired special shows the tip and stays at start; the next one opens with no toast
        // and its code as the argument.
        assertEquals("start", nav().currentDestination?.route)

        ShadowToast.reset()
        compose.onNodeWithText("Compliance essentials").performClick()
        compose.waitForIdle()
        assertNull(ShadowToast.getLatestToast())
        assertEquals("CS001", nav().currentBackStackEntry?.arguments?.getString("courseSetCode"))
    }

    @Test
    fun aTaskGroupShowsItsItemsOnlyWhileExpanded() {
        signIn()
        // Tasks is not expected to navigate here, so the second route is never used.
        show("unused") { Tasks(it) }
        waitForText(text(R.string.tasks_course_course))
        // The group items stay hidden until their card is expanded.
        gone("Needs-based selling")
        gone("AML basics final test")

        // the course group is the first card
        compose.onAllNodesWithText(text(R.string.task_expand)).onFirst().performClick()
        waitForText("Needs-based selling")
        gone("AML basics final test")
        // While expanded the card's label turns to unexpand, and onNodeWithText needs exactly one
        // such label.
        compose.onNodeWithText(text(R.string.task_unexpand)).assertExists()

        compose.onNodeWithText(text(R.string.task_unexpand)).performClick()
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Needs-based selling").fetchSemanticsNodes().isEmpty() }
        // After collapsing no unexpand label remains, so no other group was opened by the first
        // click.
        gone(text(R.string.task_unexpand))

        // the training-class group (the last card) lists each class with its progress
        gone("Compliance refresher - February 2025")
        // onLast picks the expand label of the last card.
        compose.onAllNodesWithText(text(R.string.task_expand)).onLast().performClick()
        waitForText("Compliance refresher - February 2025")
    }
}
