/*
 * Checks the language sheet on the Settings page. Each choice must retranslate Settings, be stored
 * under the LANGUAGE key, carry over to the bottom tabs, and survive the activity being recreated.
 * Each test signs in and navigates to app-settings before it starts. choose walks through one
 * switch end to end and returns to Settings, so calls chain from one language to the next.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.common.Language
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.view.AppOnServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings ("app-settings") in the signed-in app: the language sheet and the app's texts in each language (signing out: AppShellJobsTest). */
@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {

    @get:Rule
    val compose = AppOnServer.composeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        scenario = AppOnServer.start()
        AppOnServer.signIn(scenario, compose)
        AppOnServer.navigate("app-settings")
        compose.waitUntil(15_000) { compose.onAllNodesWithText("Settings").fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun stop() = AppOnServer.stop(scenario)

    /**
     * With selectable set, only selectable nodes count, which picks out the bottom tabs rather
     * than page text using the same words.
     */
    private fun awaitText(text: String, selectable: Boolean = false) = compose.waitUntil(15_000) {
        compose.onAllNodes(if (selectable) hasText(text) and isSelectable() else hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Chooses [to] on the language sheet: Settings' title, then the bottom tabs back on Index, read in that language. */
    private fun choose(from: Language, to: Language, settings: String, back: String, tabs: List<String>) {
        // The sheet opens from the row that shows the current language's display name, so from
        // must be the language in force.
        compose.onNodeWithText(from.display).performClick()
        compose.onNodeWithText(to.display).performClick()
        awaitText(settings)
        // The choice is stored as the language code, the value MainActivity applies when it starts
        // again.
        assertEquals(to.code, TrainDataStore.getStringData("LANGUAGE"))
        compose.onNodeWithText(back).performClick()
        tabs.forEach { awaitText(it, selectable = true) }
        // Settings is reopened so that the next choose starts where this one began.
        AppOnServer.navigate("app-settings")
        awaitText(settings)
    }

    @Test
    fun theTextsFollowEachChosenLanguageWhichHoldsAfterARestart() {
        choose(Language.EN, Language.ZH, "设置", "返回", listOf("首页", "课程", "发现", "我的"))
        choose(Language.ZH, Language.JA, "設定", "戻る", listOf("ホーム", "コース", "発見", "マイページ"))
        // MainActivity started again applies the stored choice
        scenario.recreate()
        awaitText("設定")
        // The recreated activity's configuration locale is Japanese, not just its texts.
        scenario.onActivity { assertEquals("ja", it.resources.configuration.locales[0].language) }
        choose(Language.JA, Language.EN, "Settings", "Back", listOf("Home", "Courses", "Discover", "Me"))
        // the sheet's last row is reached by scrolling it
        compose.onNodeWithText(Language.EN.display).performClick()
        compose.onNodeWithText(Language.AR.display).performScrollTo().performClick()
        // The Arabic title showing confirms that the scrolled-to row was applied.
        awaitText("الإعدادات")
    }
}
