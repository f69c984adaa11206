/*
 * Drives MainActivity's real Compose screens on TrainServer. The tests cover sign-in with a wrong
 * password and then the right one, the watermark and push token after it, the four tabs, and
 * signing out with the app's restart. A RuleChain wraps the activity rule in the site rule, so the
 * server and stored SITE and MARKET exist before the activity launches and are removed only after
 * it closes. Helpers find nodes by text, read the shown check code's digits from the server, and
 * capture text the window draws, since the watermark is not in the semantics tree.
 */
package com.sylarix.trainapp.ui.view

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import coil.imageLoader
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.ktx.messaging
import com.sylarix.trainapp.App
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.exitStatusOf
import com.sylarix.trainapp.service.FirebaseMessagingService
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import trainserver.TrainServer

/** The app from its start, through its real screens, on the stand-in server (as AppStart starts it). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppShellJobsTest {

    /**
     * The outer rule: it starts the server and site before the activity exists, and afterwards
     * restores the exception catching it turned off.
     */
    private val site = object : ExternalResource() {
        override fun before() {
            // the app's unserved https calls (latest-version, market-config) fail on its own handler, not the test's
            catchNonTestRelatedExceptions(false)
            AppOnServer.startOnServer()
        }

        override fun after() {
            // let the calls the app still makes end on the server before it goes
            repeat(100) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
            TrainServer.stop()
            TrainDataStore.clearAllData()
            catchNonTestRelatedExceptions(true)
        }
    }

    private val app = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(site).around(app)

    /**
     * Every check first waits for Compose to go idle, so it sees the latest composition.
     */
    private fun await(condition: () -> Boolean) = awaitUntil { app.waitForIdle(); condition() }

    /**
     * A substring match, so a text inside a longer label also counts as shown.
     */
    private fun shown(text: String) = app.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /**
     * Text fields are found by their label together with the set-text action, which buttons and
     * plain labels lack.
     */
    private fun field(label: String): SemanticsNodeInteraction =
        app.onNode(hasText(label) and hasSetTextAction())

    /** The texts drawn on the screen (the watermark is drawn, not composed as text). */
    private fun drawnTexts(): List<String> {
        val screen = app.activity.window.decorView
        val drawn = mutableListOf<String>()
        // A canvas over a window-sized bitmap that records every string before drawing it.
        val canvas = object : Canvas(Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)) {
            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                drawn += text
                super.drawText(text, x, y, paint)
            }
        }
        // The view is drawn on the UI thread, and the call returns after the draw, so drawn is
        // complete when returned.
        app.runOnUiThread { screen.draw(canvas) }
        return drawn
    }

    /**
     * Clears the field first so an earlier code is replaced, not extended.
     */
    private fun typeCode(code: String) = field(app.activity.getString(com.sylarix.trainapp.R.string.login_check_code)).apply {
        performTextClearance()
        performTextInput(code)
    }

    private fun shownCodeUuid() = ViewModelProvider(app.activity)[UserInfoViewModel::class.java].checkCodeResponse.value.uuid

    /** The digits of the check code the screen shows, once it shows one other than [before]. */
    private fun shownCode(before: String = ""): String {
        // Also waits until the server knows the uuid, so the digits returned are never null.
        await { shownCodeUuid().let { it.isNotEmpty() && it != before && TrainServer.checkCode(it) != null } }
        return TrainServer.checkCode(shownCodeUuid())
    }

    /** Signs in through the sign-in screen: a wrong password first, which the screen reports, then the right one. */
    private fun signIn() {
        val r = app.activity.resources
        val firstCode = shownCode()
        val firstUuid = shownCodeUuid()
        field(r.getString(com.sylarix.trainapp.R.string.login_email)).performTextInput("alice.tan@example.com")
        field(r.getString(com.sylarix.trainapp.R.string.login_password)).performTextInput("wrong-password")
        app.onAllNodes(isToggleable())[1].performScrollTo().performClick() // the agreement (after "remember password")
        typeCode(firstCode)
        val signInButton = app.onNode(hasText(r.getString(com.sylarix.trainapp.R.string.login_login)) and hasClickAction())
        // Reset just before the click, so the toast awaited next is the refusal.
        ShadowToast.reset()
        signInButton.performScrollTo().assertIsEnabled().performClick()
        await { ShadowToast.getLatestToast() != null }
        // A refused sign-in shows a non-blank toast, stores no login state and stays on the
        // sign-in screen, where the agreement text remains.
        assertTrue(ShadowToast.getTextOfLatestToast().isNotBlank())
        assertEquals("0", TrainDataStore.getStringData("LOGIN_STATE", "0"))
        assertTrue(shown(r.getString(com.sylarix.trainapp.R.string.login_agreement)))

        // the screen fetched a new check code; the right password with it signs in
        val secondCode = shownCode(firstUuid)
        field(r.getString(com.sylarix.trainapp.R.string.login_password)).apply {
            performTextClearance()
            performTextInput("Train@2024")
        }
        typeCode(secondCode)
        signInButton.performScrollTo().assertIsEnabled().performClick()
        // The discovery tab label appears only once the main pages are shown, which marks the
        // sign-in as done.
        await { shown(r.getString(com.sylarix.trainapp.R.string.discovery)) }
    }

    @Test
    fun signingInWithAWrongPasswordFirstLandsOnIndexWithTheUsersWatermark() {
        Firebase.messaging.deleteToken() // a new install: no push token yet
        signIn()
        // The watermark holds the user's email and can be found only among the drawn texts.
        await { "alice.tan@example.com" in drawnTexts() }

        // FCM's auto-init, turned on by the sign-in, hands the new token to the app's messaging service,
        // which sends it to the server with the device info
        val push = shadowOf(app.activity.application).allStartedServices.last { it.action == FirebaseMessaging.ACTION_MESSAGING_EVENT }
        // startCommand runs the service on the captured intent as the system would; the wait then
        // looks for the token in the device info the server keeps for T0001.
        Robolectric.buildService(FirebaseMessagingService::class.java, push).create().startCommand(0, 1)
        val token = Firebase.messaging.getToken().result
        await { TrainServer.deviceInfo("T0001")?.contains("\"pushToken\":\"$token\"") == true }
    }

    @Test
    fun theFourTabsShowTheirContentFromTheServer() {
        signIn()
        val r = app.activity.resources
        await { shown("New advisor induction - June 2025") } // home: the class under way
        // Each tab is clicked through its selectable label and must show a text that only that
        // tab's content holds.
        mapOf(
            com.sylarix.trainapp.R.string.course to "Malaysian insurance regulations",
            com.sylarix.trainapp.R.string.discovery to "Family day at the academy",
            com.sylarix.trainapp.R.string.my to "Alice Tan",
        ).forEach { (tab, content) ->
            app.onNode(hasText(r.getString(tab)) and isSelectable()).performClick()
            await { shown(content) }
        }
        // Me's avatar is the picture the server serves for the user's faceUrl
        await { app.activity.imageLoader.memoryCache?.keys.orEmpty().any { it.key == "${TrainServer.baseUrl()}/files/face/T0001.png" } }
    }

    @Test
    fun signingOutFromSettingsRestartsTheAppOnTheSignInScreen() {
        signIn()
        val r = app.activity.resources
        // The session cookie is stored under the server's host name followed by _encoded.
        val cookie = java.net.URI(TrainServer.baseUrl()).host + "_encoded"
        assertTrue(TrainDataStore.getStringCookie(cookie).isNotEmpty())
        app.onNode(hasText(r.getString(com.sylarix.trainapp.R.string.my)) and isSelectable()).performClick()
        await { app.onAllNodes(hasContentDescription("settings")).fetchSemanticsNodes().isNotEmpty() }
        app.onNode(hasContentDescription("settings")).performClick()
        await { shown(r.getString(com.sylarix.trainapp.R.string.logout)) }
        app.onNode(hasText(r.getString(com.sylarix.trainapp.R.string.logout)) and hasClickAction()).performClick()
        await { shown(r.getString(com.sylarix.trainapp.R.string.confirm)) }
        val status = exitStatusOf {
            app.onNode(hasText(r.getString(com.sylarix.trainapp.R.string.confirm)) and hasClickAction()).performClick()
            // await { false } never succeeds on its own, so the block ends only through the exit
            // whose status exitStatusOf returns.
            await { false }
        }
        assertEquals(0, status)
        // the server was told the device signed out
        assertTrue(TrainServer.deviceInfo("T0001")!!.contains("\"deviceState\":\"0\""))
        // the session is gone from the device
        assertEquals("0", TrainDataStore.getStringData("LOGIN_STATE"))
        assertEquals("", TrainDataStore.getStringCookie(cookie))
        // The stored token is gone too; the default "" makes a missing key read the same as an
        // emptied one.
        assertEquals("", TrainDataStore.getStringData("TOKEN", ""))
        // Sign-out starts MainActivity again; that intent is reused below to build the restarted
        // activity.
        val restart = shadowOf(app.activity.application).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)

        // the restarted app (a new process: new ViewModels) opens on the sign-in screen
        app.activity.finish()
        // Finishing the old activity and running App.onCreate again imitates a new process, so the
        // new ViewModels start without a session.
        ApplicationProvider.getApplicationContext<App>().onCreate()
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        await { shown(r.getString(com.sylarix.trainapp.R.string.login_agreement)) }
        // The discovery tab is absent, which confirms the restarted app did not reach the main
        // pages.
        assertTrue(app.onAllNodes(hasText(r.getString(com.sylarix.trainapp.R.string.discovery))).fetchSemanticsNodes().isEmpty())
        // This activity was built outside the compose rule, so it is taken down here by hand.
        restarted.pause().stop().destroy()
    }
}
