/*
 * Shared setup for the screen tests. SignedInApp wraps the compose rule in an outer rule that
 * starts the test server and grants notification permission before MainActivity launches. After
 * the activity is gone, it stops the server, clears TrainDataStore and turns coroutine exception
 * catching back on. Tests register `rules` and call signIn first. They then move between screens
 * with open, which posts the same NavEvent the view models post, and wait for visible text with
 * awaitText. awaitDownloadedPdf polls the PDF reader's cache folder for a file that begins with
 * the PDF header.
 */
package com.sylarix.trainapp.ui.view

import android.Manifest
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.sylarix.trainapp.App
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import java.io.File
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.robolectric.Shadows.shadowOf
import trainserver.TrainServer

/** kotlinx-coroutines-test's switch (internal in Kotlin, a public static on the JVM). */
internal fun catchNonTestRelatedExceptions(on: Boolean) {
    // javaPrimitiveType, not the boxed class, so getMethod matches the static's primitive boolean
    // parameter. The null receiver works because the method is static.
    Class.forName("kotlinx.coroutines.test.TestScopeKt")
        .getMethod("setCatchNonTestRelatedExceptions", Boolean::class.javaPrimitiveType).invoke(null, on)
}

typealias AppRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/**
 * The stand-in server started and the app pointed at it (as the site picker leaves SITE and MARKET) before
 * MainActivity starts; the server stopped and TrainDataStore cleared after the activity is gone.
 */
class SignedInApp(val compose: AppRule = createAndroidComposeRule<MainActivity>()) {
    // outerRule(...).around(compose) is what fixes the order: before() runs ahead of the activity
    // launch and after() runs once it is torn down.
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            // the app's own calls that fail here (the latest-version check on its fixed https host) are
            // not the compose test's coroutines: let them fail as they do without the compose rule
            catchNonTestRelatedExceptions(false)
            AppOnServer.startOnServer()
            // granted, so NavigationPage asks for nothing over the screens under test
            shadowOf(ApplicationProvider.getApplicationContext<App>()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        }

        // Undoes before() in turn: the server first, then stored app data, then the switch that
        // before() turned off.
        override fun after() {
            TrainServer.stop()
            TrainDataStore.clearAllData()
            catchNonTestRelatedExceptions(true)
        }
    }).around(compose)

    /** Signs in through the app's own UserInfoViewModel, so TrainApp shows NavigationPage. */
    fun signIn(email: String = "alice.tan@example.com", password: String = "Train@2024"): AppRule {
        // ViewModelProvider(activity) gives the activity-scoped UserInfoViewModel from the
        // activity's own ViewModelStore.
        AppOnServer.signIn(ViewModelProvider(compose.activity)[UserInfoViewModel::class.java], email, password)
        // Lets the recomposition that follows sign-in settle before the caller searches for nodes.
        compose.waitForIdle()
        return compose
    }

    /** Goes to a route the way the app's ViewModels do, through a NavEvent. */
    fun open(route: String) {
        // The same event a view model posts. waitForIdle then lets NavigationPage recompose onto
        // the new destination before returning.
        FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, route))
        compose.waitForIdle()
    }

    /** Waits, running the main looper, until a node with this text (or containing it) is shown. */
    fun awaitText(text: String, substring: Boolean = false) = awaitUntil {
        compose.waitForIdle()
        compose.onAllNodes(androidx.compose.ui.test.hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    /** Opens an online course's detail (shown by its name) on its directory tab. */
    fun openContents(courseCode: String, courseName: String) {
        open("course-detail/$courseCode")
        awaitText(courseName)
        // Matching on a click action as well as the text picks the tappable tab, not some other
        // node showing "Contents".
        compose.onNode(androidx.compose.ui.test.hasText("Contents") and androidx.compose.ui.test.hasClickAction()).performClick()
    }
}

/** Waits until the PDF reader (jetpdfvue) has downloaded a PDF document into the activity's cache. */
internal fun AppRule.awaitDownloadedPdf() = awaitUntil {
    waitForIdle()
    File(activity.cacheDir, "jetpdfvue").listFiles().orEmpty().any { it.readText(Charsets.ISO_8859_1).startsWith("%PDF-") }
}
