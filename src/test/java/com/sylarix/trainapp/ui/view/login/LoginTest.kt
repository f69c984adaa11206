/*
 * Tests the signed-out sign-in form and the forgot-password form against the test server, which
 * also hands out the check code and e-mail codes it issued. The sign-in test fills the fields and
 * toggles the agreement box, checking after each step that Sign in is enabled only with every
 * field filled and the agreement set. It then waits for the user view model to report a login. The
 * reset test drives the 60-second resend count-down by advancing Robolectric's main looper clock
 * instead of waiting in real time.
 */
package com.sylarix.trainapp.ui.view.login

import android.os.Looper
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.ui.view.AppOnServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import trainserver.TrainServer

/** The sign-in page and its forgot-password form, as TrainApp shows them while signed out. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val compose = AppOnServer.composeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun start() {
        scenario = AppOnServer.start()
    }

    @After
    fun stop() = AppOnServer.stop(scenario)

    /**
     * A getter, so the node is looked up again on each use; hasClickAction excludes any plain
     * label that reads Sign in.
     */
    private val signInButton get() = compose.onNode(hasText("Sign in") and hasClickAction())

    private fun waitForText(text: String) =
        compose.waitUntil(15_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun signInIsOfferedOnlyWithEveryFieldAndTheAgreementThenSignsIn() {
        // The activity's user view model, read for the check code, the agreement and
        // remember-password flags, and the login state.
        val user = AppOnServer.user(scenario)
        signInButton.assertIsNotEnabled()
        // the sign-in screen fetches its check code on entry
        compose.waitUntil(15_000) { user.checkCodeResponse.value.uuid.isNotEmpty() }
        compose.waitForIdle()

        compose.onNodeWithText("E-mail").performTextInput("alice.tan@example.com")
        compose.onNodeWithText("Verification code").performTextInput(TrainServer.checkCode(user.checkCodeResponse.value.uuid))
        // the second box is the agreement (the first remembers the password)
        val agreement = { compose.onAllNodes(isToggleable())[1].performScrollTo().performClick() }
        agreement()
        // After one toggle the agreement flag reads "1" and the remember-password flag is still
        // "0".
        assertEquals("1" to "0", user.isRead to user.remPwd)
        signInButton.assertIsNotEnabled()
        compose.onNodeWithText("Password").performTextInput("Train@2024")
        signInButton.assertIsEnabled()
        // Unchecking disables the button again, and checking it once more enables it again.
        agreement()
        signInButton.assertIsNotEnabled()
        agreement()
        signInButton.assertIsEnabled().performScrollTo().performClick()

        compose.waitUntil(15_000) { user.isLogin.value }
        compose.waitForIdle()
        // The verification code field having gone shows that the sign-in screen has been left.
        assertEquals(0, compose.onAllNodesWithText("Verification code").fetchSemanticsNodes().size)
    }

    @Test
    fun theCodeButtonCountsDownSixtySecondsAndTheCodeResetsThePassword() {
        compose.onNodeWithText("Forgot password?").performClick()
        val send = compose.onNode(hasText("Send code") and hasClickAction())
        // Send code stays disabled until an e-mail address is typed.
        send.assertIsNotEnabled()
        compose.onNodeWithText("E-mail").performTextInput("alice.tan@example.com")
        send.assertIsEnabled().performClick()
        // The server records each code it sends, so the test reads the code from the server rather
        // than from a mailbox.
        compose.waitUntil(15_000) { TrainServer.emailCode("alice.tan@example.com") != null }
        val code = TrainServer.emailCode("alice.tan@example.com")!!

        // Idling the main looper advances Robolectric's clock, so 30 seconds of count-down pass at
        // once and 59s becomes 29s.
        val main = shadowOf(Looper.getMainLooper())
        waitForText("59s")
        main.idleFor(Duration.ofSeconds(30))
        compose.waitForIdle()
        waitForText("29s")
        // a second tap during the count-down sends nothing
        ShadowToast.reset()
        compose.onNodeWithText("29s").performClick()
        // The toast, and the code unchanged on the server, show that the second tap sent nothing.
        assertEquals("Too many requests, please try again later", ShadowToast.getTextOfLatestToast())
        assertEquals(code, TrainServer.emailCode("alice.tan@example.com"))

        // Another 30 seconds completes the 60-second count-down, and the button reads Send code
        // again.
        main.idleFor(Duration.ofSeconds(30))
        compose.waitForIdle()
        send.assertIsEnabled().performClick()
        // A new code that differs from the first confirms the resend, and the count-down restarts
        // at 59s.
        compose.waitUntil(15_000) { TrainServer.emailCode("alice.tan@example.com") != code }
        waitForText("59s")

        compose.onNodeWithText("E-mail code").performTextInput(TrainServer.emailCode("alice.tan@example.com")!!)
        compose.onNodeWithText("New password").performTextInput("Train@2025")
        compose.onNode(hasText("Reset password") and hasClickAction()).assertIsEnabled().performClick()
        // back on the sign-in form
        waitForText("Remember password")
    }
}
