package com.sylarix.trainapp.ui.view.my

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.sylarix.trainapp.App
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.common.Language
import com.sylarix.trainapp.common.getCurrLang
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.exitStatusOf
import com.sylarix.trainapp.ui.view.AppOnServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings ("app-settings") in the signed-in app: the language sheet and the logout dialog. */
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

    @Test
    fun confirmingTheLogoutDialogLogsOutAndRestarts() {
        compose.onNodeWithText("Sign out").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("OK").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("1", TrainDataStore.getStringData("LOGIN_STATE"))

        val status = exitStatusOf {
            compose.onNodeWithText("OK").performClick()
            awaitUntil { false }
        }
        assertEquals(0, status)
        assertEquals("0", TrainDataStore.getStringData("LOGIN_STATE"))
        assertEquals("", TrainDataStore.getStringData("TOKEN", ""))
        scenario.onActivity {
            assertEquals(MainActivity::class.java.name, shadowOf(it.application).nextStartedActivity.component?.className)
        }
    }
}
