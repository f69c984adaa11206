/*
 * Drives the attendance scan flow against the test server through MainActivity. Each test starts
 * the app with AppOnServer, signs in and grants the camera permission. scan() opens the scan
 * route, waits for the app to start the scan kit's screen for a result, and delivers a decoded
 * text to it. shows() waits for the expected message, then goes back so that the next scan starts
 * from a cleared screen.
 */
package com.sylarix.trainapp.ui.view.scan

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.huawei.hms.hmsscankit.ScanKitActivity
import com.huawei.hms.ml.scan.HmsScan
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.ui.view.AppOnServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult

/** Scanning a class's attendance QR code ("scan-qr-code") and the sign result it shows ("sign_result"). */
@RunWith(RobolectricTestRunner::class)
class SignResultTest {

    @get:Rule
    val compose = AppOnServer.composeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        scenario = AppOnServer.start()
        AppOnServer.signIn(scenario, compose)
        scenario.onActivity { shadowOf(it.application).grantPermissions(Manifest.permission.CAMERA) }
    }

    @After
    fun stop() = AppOnServer.stop(scenario)

    /** Opens the scan screen and hands back what the camera read, as the device would. */
    private fun scan(text: String) {
        AppOnServer.navigate("scan-qr-code")
        // the activities started for a result (the notification permission prompt among them) until the scan kit's
        var started: IntentForResult? = null
        // Polled for up to 15 s. Each round drains the queue of activities started for a result
        // and skips the others until it reaches the scan kit's intent.
        // nextStartedActivityForResult removes each entry it returns, so the match is kept in
        // started once seen.
        compose.waitUntil(15_000) {
            scenario.onActivity { a ->
                generateSequence { shadowOf(a).nextStartedActivityForResult }
                    .firstOrNull { it.intent.component?.className == ScanKitActivity::class.java.name }
                    ?.let { started = it }
            }
            started != null
        }
        // The app asks for the scan under request code 1. receiveResult below finds that code
        // again from the intent the scan was started with.
        assertEquals(1, started!!.requestCode)
        scenario.onActivity {
            shadowOf(it).receiveResult(started!!.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", HmsScan(text)))
        }
    }

    private fun shows(text: String) {
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        // the result screen's back leaves it and the scan screen
        compose.onNodeWithText("返回").performClick()
        // Waiting for the message to disappear stops the next shows() from matching the previous
        // screen's text.
        compose.waitUntil(5_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun eachResultCodeOfTheServerShowsItsMessage() {
        // Order matters here. The server remembers this class's check-in and check-out, so each
        // line's message depends on the scans before it.
        scan("ATT-TP2025010-01-OUT").also { shows("Check-in failed") }          // Error: out before in
        scan("ATT-TP2025010-01-IN").also { shows("Checked in") }                // Sign-In-Successful
        scan("ATT-TP2025010-01-IN").also { shows("You have already checked in") }
        scan("ATT-TP2025010-01-OUT").also { shows("Checked out") }
        scan("ATT-TP2025010-01-OUT").also { shows("You have already checked out") }
        scan("ATT-TP2025006-03-IN").also { shows("It is not check-in time yet") } // Invalid-Time
        scan("NOT-A-CLASS-CODE").also { shows("Invalid QR code") }
    }
}
