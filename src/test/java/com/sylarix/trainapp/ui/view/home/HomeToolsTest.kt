/*
 * Exercises the home page's tool tiles and several screens they open in the full MainActivity,
 * signing in through AppOnServer before each test. start launches the activity and signs in, stop
 * tears it down, and the tests wait on visible text with a 15-second limit because screens fill in
 * from the server. openTool waits for the tools row, pages it right when the tile is not on the
 * first page, then clicks the tile; back pops through the activity's back dispatcher, so the loop
 * over tiles returns home between tools. Two tests reach past Compose: one reads the URL a WebView
 * loaded, the other replaces the activity content with its own NavHost.
 */
package com.sylarix.trainapp.ui.view.home

import android.net.Uri
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.test.core.app.ActivityScenario
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.ui.theme.TrainAppTheme
import com.sylarix.trainapp.ui.view.AppOnServer
import com.sylarix.trainapp.ui.view.GrowthPathDetailPage
import com.sylarix.trainapp.ui.view.GrowthPathListPage
import com.sylarix.trainapp.viewsOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home page's tools and the screens they open, in the signed-in app against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // the tools row clear of the bottom navigation bar
class HomeToolsTest {

    @get:Rule
    val compose = AppOnServer.composeRule()

    /**
     * Set in start before each test and handed to stop after it; back and the learning-map test
     * reach the activity through it.
     */
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        scenario = AppOnServer.start()
        AppOnServer.signIn(scenario, compose)
    }

    @After
    fun stop() = AppOnServer.stop(scenario)

    /**
     * True when any node in the merged tree shows exactly this text; also mapped over names so one
     * assertion checks which of several are present.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * waitUntil throws after 15 000 ms if the text never appears, which fails the test.
     */
    private fun waitFor(text: String) = compose.waitUntil(15_000) { shown(text) }

    /**
     * Going through the dispatcher pops navigation as a system back would; waitForIdle lets the
     * previous screen recompose before the next lookup.
     */
    private fun back() {
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForIdle()
    }

    @Test
    fun eachHomeToolOpensTheScreenItsPageMapsTo() {
        // tile label (code list ToolsName of the tool's page path) to the title of the screen jumpTools opens
        val screens = listOf(
            "Activity Centre" to "Activity center",      // /pages/activity-center/index -> mobile-activity-center
            "Short Videos" to "Vehicle videos",          // /pages/MicroVideo/index -> vehicle-video-list
            "Learning Maps" to "Learning map",           // /pages/learning-map/map-enter-list -> learning-maps
            "Lecturers" to "Lecturer library",           // /pages/lecturer/index -> lecturer-cloud-library
            "Course Sets" to "Topics",                   // /pages/special/index -> special-list
            // the second page of tools
            "Live" to "Live sessions",                   // /pages/live/index -> live-list
            "Surveys" to "Online surveys",               // /pages/examNaire/exam-list -> online-survey
            "Exam Centre" to "Exam center",              // /pages/exam/exam-list -> exam-list
            "User Guide" to "User guide",                // /pages/help-center/index -> my-operating-manual
            "Discussions" to "Forum",                    // /pages/topic/topic-lists -> mobile-forum-list
        )
        // Each pair starts from the home screen left by the previous back(); a timeout on one tool
        // throws and ends the loop there.
        for ((tile, title) in screens) {
            openTool(tile)
            waitFor(title)
            back()
        }
    }

    private fun openTool(tile: String) {
        // The home page counts as loaded once it shows this text.
        waitFor("Recent classes")
        // the tools row has loaded once it shows its first page's first tile, or the tile itself
        compose.waitUntil(15_000) { shown(tile) || shown("Activity Centre") }
        // A single PageRight moves the row to its second page, so a tile beyond that page would
        // never appear and waitFor(tile) would time out; onNode also needs exactly one node that
        // defines PageRight.
        if (!shown(tile)) {
            compose.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.PageRight))
                .performSemanticsAction(SemanticsActions.PageRight)
        }
        waitFor(tile)
        compose.onNodeWithText(tile).performClick()
    }

    @Test
    fun shortVideosNarrowToTheChosenTabAndThenToTheChosenSubClassification() {
        openTool("Short Videos")
        waitFor("SUV X5 - trail mode")
        compose.onNodeWithText("Sedans").performClick()
        // Waiting for the SUV title to go proves the list was replaced, not just added to, before
        // the sedan title is awaited.
        compose.waitUntil(15_000) { !shown("SUV X5 - trail mode") }
        waitFor("Sedan S3 - cabin tour")
        // The filter button shows the sub-classifications; choosing Exterior drops the cabin tour
        // and brings the walk-around.
        compose.onNodeWithContentDescription("Filter").performClick()
        waitFor("Exterior")
        compose.onNodeWithText("Exterior").performClick()
        compose.waitUntil(15_000) { !shown("Sedan S3 - cabin tour") }
        waitFor("Sedan S3 - walk-around")
    }

    @Test
    fun theLecturerLibraryListsTheLecturersOfTheChosenClassificationTheFirstAtFirst() {
        openTool("Lecturers")
        waitFor("Ben Lim")
        // The first classification is selected on opening; Daniel Wee belongs to it and Grace Koh
        // does not.
        compose.onNodeWithText("Selling skills").assertIsSelected()
        assertEquals(listOf(true, false), listOf("Daniel Wee", "Grace Koh").map(::shown))
        compose.onNodeWithText("Compliance").performClick()
        waitFor("Grace Koh")
        // Once Grace Koh shows, neither lecturer of the first classification may remain.
        assertEquals(listOf(false, false), listOf("Ben Lim", "Daniel Wee").map(::shown))
    }

    @Test
    fun onlineSurveysAreListedAsNotTakenOrTakenAndATakenOneOpensItsResults() {
        openTool("Surveys")
        waitFor("Induction week feedback")
        // Not-taken is the list shown first, so a taken survey must not show before Taken is
        // clicked.
        assertEquals(false, shown("AML course feedback"))
        compose.onNodeWithText("Taken").performClick()
        waitFor("AML course feedback")
        compose.waitUntil(15_000) { !shown("Induction week feedback") }
        compose.onNodeWithText("AML course feedback").performClick()
        waitFor("Survey results")
    }

    @Test
    fun theActivityCenterOpensOnItsFirstTabAndEachTabListsItsSurveys() {
        // Activity Centre is on the first page of tools, so it is clicked directly without
        // openTool.
        waitFor("Activity Centre")
        compose.onNodeWithText("Activity Centre").performClick()
        waitFor("Product launch poll")
        compose.onNodeWithText("All").assertIsSelected()
        assertEquals(listOf(true, true, true), listOf("Induction week feedback", "Learning app satisfaction", "Product launch poll").map(::shown))

        compose.onNodeWithText("Registered").performClick()
        compose.waitUntil(15_000) { !shown("Product launch poll") }
        compose.onNodeWithText("Registered").assertIsSelected()
        compose.onNodeWithText("All").assertIsNotSelected()
        // Registered keeps only the first of the two surveys; Not registered below then keeps the
        // other two.
        assertEquals(listOf(true, false), listOf("Induction week feedback", "Learning app satisfaction").map(::shown))

        compose.onNodeWithText("Not registered").performClick()
        compose.waitUntil(15_000) { !shown("Induction week feedback") }
        assertEquals(listOf(true, true), listOf("Learning app satisfaction", "Product launch poll").map(::shown))
    }

    @Test
    fun aLearningMapOpensItsDetailPageWithItsCodeAndScene() {
        waitFor("Learning Maps")
        compose.onNodeWithText("Learning Maps").performClick()
        waitFor("Advisor onboarding quest")
        compose.onNodeWithText("Advisor onboarding quest").performClick()

        // loaded is written inside onActivity and read by the wait's condition; viewsOf walks the
        // decor view, and the first WebView whose shadow recorded a loaded URL supplies it.
        var loaded: String? = null
        compose.waitUntil(15_000) {
            scenario.onActivity { a -> loaded = a.window.decorView.viewsOf<WebView>().firstNotNullOfOrNull { shadowOf(it).lastLoadedUrl } }
            loaded != null
        }
        // Parsing splits path and query, so the checks hold whatever the host or the order of
        // parameters.
        val page = Uri.parse(loaded)
        assertEquals("/mob/pages/learning-map/map-detail", page.path)
        assertEquals("GM001", page.getQueryParameter("gameMapCode"))
        assertEquals("island", page.getQueryParameter("gameMapScene"))
    }

    @Test
    fun aGrowthPathOpensItsDetailWithItsNameOrderRemarkAndStages() {
        // NavigationPage does not let the growth-path routes through (they are not in its published list), so the
        // two pages are hosted here under their routes as NavigationPage declares them.
        scenario.onActivity {
            it.setContent {
                TrainAppTheme {
                    val nav = rememberNavController()
                    NavHost(nav, "growth-path-list") {
                        composable("growth-path-list") { GrowthPathListPage(nav) }
                        // The argument names are listed in another order than the route's
                        // placeholders; navArgument matches by name, and every one is a string,
                        // growthOrder included.
                        composable(
                            "growth-path-detail/{typeCode}/{typeName}/{growthOrder}/{remark}",
                            arguments = listOf("typeCode", "typeName", "remark", "growthOrder").map { name ->
                                navArgument(name) { type = NavType.StringType }
                            },
                        ) { GrowthPathDetailPage(nav) }
                    }
                }
            }
        }
        waitFor("Team leader path")
        compose.onNodeWithText("Team leader path").performClick()
        waitFor("Coaching your team")
        // The name, remark, order "2" and a stage show on the detail page, and the last text must
        // be absent.
        assertEquals(
            listOf(true, true, true, true, false),
            listOf("Team leader path", "For new leaders", "2", "Running team meetings", "Induction").map(::shown)
        )
    }
}
