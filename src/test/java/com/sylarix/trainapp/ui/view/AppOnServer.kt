/*
 * Helpers that start TrainServer, point the app at it and sign a seed user in, for the screen and
 * ViewModel tests. startOnServer must run before MainActivity is created or launched, because it
 * writes SITE and MARKET and runs App.onCreate again; start then adds the launch. signIn waits for
 * a new check code and logs in, and the screen variant also waits until NavigationPage collects
 * NavEvents so posts from navigate are not lost. stop undoes all of this after a test.
 */
package com.sylarix.trainapp.ui.view

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sylarix.trainapp.App
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import trainserver.TrainServer

/**
 * The app as a user meets it in the screen tests: the stand-in server, SITE and MARKET as the site picker leaves
 * them, the app started on that site and MainActivity launched (on the sign-in page).
 */
object AppOnServer {

    /**
     * A rule for screens of an activity the test launches. The app leaves failed calls of its IO coroutines (here the
     * two absolute https URLs, latest-version and market-config, which are not served) to its global handler, which
     * shows a toast; the test coroutines would otherwise fail the test with them (kotlinx-coroutines-test's
     * catchNonTestRelatedExceptions, internal in Kotlin, set before the rule enters its test scope).
     */
    fun composeRule(): ComposeTestRule {
        // Passing false turns off the test coroutines' catching of exceptions from other
        // coroutines, and it must happen before the rule is built.
        catchNonTestRelatedExceptions(false)
        return createEmptyComposeRule()
    }

    /** The stand-in server started afresh and the app started on it, as the site picker leaves SITE and MARKET. */
    fun startOnServer() {
        // start returns the site the app must use, stored below as SITE.
        val site = TrainServer.start(0)
        TrainDataStore.putSyncData("MARKET", "SG")
        TrainDataStore.putSyncData("SITE", site)
        // onCreate runs again after the values are written, so the app starts on this site.
        ApplicationProvider.getApplicationContext<App>().onCreate()
    }

    fun start(): ActivityScenario<MainActivity> {
        startOnServer()
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /** The activity's UserInfoViewModel (the one TrainApp and Login use). */
    fun user(scenario: ActivityScenario<MainActivity>): UserInfoViewModel {
        lateinit var model: UserInfoViewModel
        // onActivity runs the block on the main thread and returns after it, so model is set by
        // the time it is returned.
        scenario.onActivity { model = ViewModelProvider(it)[UserInfoViewModel::class.java] }
        return model
    }

    /** Signs a seed user in through this UserInfoViewModel (the one TrainApp and Login use), with a fresh check code. */
    fun signIn(user: UserInfoViewModel, email: String = "alice.tan@example.com", password: String = "Train@2024") {
        val before = user.checkCodeResponse.value.uuid
        user.refreshCheckCode()
        // Only a non-empty uuid different from before counts, so a stale code is never sent.
        awaitUntil { user.checkCodeResponse.value.uuid.let { it.isNotEmpty() && it != before } }
        user.login(email, password, TrainServer.checkCode(user.checkCodeResponse.value.uuid), "0")
        // Returns only once the login has succeeded, so callers can rely on a session.
        awaitUntil { user.isLogin.value }
    }

    /** Signs the seed user in through the activity's UserInfoViewModel, until TrainApp shows NavigationPage. */
    fun signIn(scenario: ActivityScenario<MainActivity>, compose: ComposeTestRule) {
        signIn(user(scenario))
        // NavigationPage listens for NavEvents once it is shown
        val navEvents = FlowEventBus.getFlow(NavEvent::class.java.simpleName) as MutableSharedFlow
        // The cast exposes subscriptionCount; the wait ends once some collector, NavigationPage's,
        // is subscribed, or fails after 15 seconds.
        compose.waitUntil(15_000) { navEvents.subscriptionCount.value > 0 }
    }

    /** Navigation as view models, pages and the JS bridge ask NavigationPage for it. */
    fun navigate(route: String) = FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, route))

    /** State in TrainDataStore outlives a test; a start signed in on another server would log out. */
    fun stop(scenario: ActivityScenario<MainActivity>?) {
        // runCatching keeps a failing close from skipping the server stop and the data wipe.
        runCatching { scenario?.close() }
        TrainServer.stop()
        TrainDataStore.clearAllData()
    }
}
