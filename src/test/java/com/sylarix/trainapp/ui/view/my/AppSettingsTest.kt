package com.sylarix.trainapp.ui.view.my

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.sylarix.trainapp.App
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.common.Language
import com.sylarix.trainapp.common.getCurrLang
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.view.AppOnServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings ("app-settings") in the signed-in app: the language sheet (signing out: AppShellJobsTest). */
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

    @Test
    fun aChosenLanguageIsSavedAndAppliedAsMainActivityReadsIt() {
        compose.onNodeWithText("Language").performClick()
        compose.onNodeWithText(Language.JA.display).performClick()
        compose.waitForIdle()

        assertEquals("ja", TrainDataStore.getStringData("LANGUAGE"))
        scenario.onActivity { activity ->
            assertEquals(Language.JA, getCurrLang(activity))
            assertEquals("ja", activity.resources.configuration.locales[0].language)
        }
        assertEquals("ja", App.context.resources.configuration.locales[0].language)
        // the sheet is closed and the row shows the choice
        assertEquals(1, compose.onAllNodesWithText(Language.JA.display).fetchSemanticsNodes().size)
        assertEquals(0, compose.onAllNodesWithText(Language.EN.display).fetchSemanticsNodes().size)
    }
}
