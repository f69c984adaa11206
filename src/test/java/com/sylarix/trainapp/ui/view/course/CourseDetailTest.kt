/*
 * Exercises the online course detail screen through SignedInApp against TrainServer. The test
 * opens course C002's Contents tab and checks how groups expand and collapse and how each chapter
 * shows its state. A second test opens a PDF chapter and checks that its document is downloaded. A
 * third joins C003, is refused a rating until trace logs sent through the app's own Retrofit
 * client mark every chapter learnt, then opens the rating. It also checks that C001, already
 * rated, opens nothing.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.common.SourceFrom
import com.sylarix.trainapp.provider.RetrofitClientProvider
import com.sylarix.trainapp.service.TraceLog
import com.sylarix.trainapp.ui.view.SignedInApp
import com.sylarix.trainapp.ui.view.awaitDownloadedPdf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The online course detail: its directory tab and the join / rate button, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp") // tall enough for every list under test to be laid out whole
class CourseDetailTest {
    private val app = SignedInApp()

    @get:Rule
    val rules = app.rules

    /**
     * Searches the unmerged tree so text inside a merged node, such as a clickable chapter row, is
     * still found on its own.
     */
    private fun shown(text: String) =
        app.compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun theDirectoryExpandsAndCollapsesItsGroupsAndShowsEachChaptersState() {
        val compose = app.signIn()
        // C002 (learnt in order): Basics = two finished chapters; Reporting = one open, one locked chapter test
        app.openContents("C002", "Anti-money laundering basics")
        // "Red flags" belongs to the first group, so seeing it means the directory has loaded with
        // that group open.
        app.awaitText("Red flags", substring = true)
        // the first group opens by itself, the other stays shut
        assertTrue(shown("What money laundering is"))
        assertTrue(!shown("How to report"))

        compose.onNodeWithText("Reporting").performClick()
        app.awaitText("How to report", substring = true)
        assertTrue(shown("Chapter test"))
        assertTrue(shown("Not started")) // C002-3: unlocked, not begun
        // C002-4 is the only locked chapter, so exactly one Lock icon must exist among all nodes.
        assertEquals(1, compose.onAllNodes(hasContentDescription("Lock"), useUnmergedTree = true).fetchSemanticsNodes().size) // C002-4
        assertTrue(shown("9.00/9.00")) // C002-1: the whole video watched

        // Tapping each open group's header again must hide its chapters.
        compose.onNodeWithText("Basics").performClick()
        compose.waitForIdle()
        assertTrue(!shown("Red flags"))
        compose.onNodeWithText("Reporting").performClick()
        compose.waitForIdle()
        assertTrue(!shown("How to report"))
    }

    @Test
    fun aPdfChaptersReaderDownloadsItsDocumentFromTheServer() {
        val compose = app.signIn()
        app.openContents("C002", "Anti-money laundering basics")
        app.awaitText("Red flags", substring = true)
        // Tapping the PDF chapter opens the reader, which starts the download.
        compose.onNodeWithText("Red flags", substring = true).performClick()
        compose.awaitDownloadedPdf()
        // the reader is done with it: its page, or (no PDF renderer under Robolectric) its retry button
        awaitUntil { compose.waitForIdle(); shown(" of 1") || shown("Retry") }
    }

    @Test
    fun aCourseIsJoinedFirstThenRatedOnlyOnceFinishedAndOnlyOnce() {
        val compose = app.signIn()
        app.open("course-detail/C003") // not joined yet
        app.awaitText("Join course")
        // the screen loads the detail several times on entry, and one fetched before the join may land after it
        // and show the button again, so it is tapped until the join shows
        for (tap in 1..3) {
            compose.onNodeWithText("Join course").performClick()
            if (runCatching { awaitUntil(5_000) { compose.waitForIdle(); shown("Rate") } }.isSuccess) break
            app.awaitText("Join course")
        }
        app.awaitText("Rate")
        // Cleared so the toast checked next can only come from this tap.
        ShadowToast.reset()
        compose.onNodeWithText("Rate").performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Finish the course before rating it" }
        // The refused tap must not open the rating form either.
        assertTrue(!shown("Usefulness for my work"))

        // every chapter learnt to its end (as the player reports it): now the rating opens
        val client = RetrofitClientProvider.providerCourseDetailRetrofitClient()
        for (n in 1..5) {
            assertTrue(client.traceLog(TraceLog(SourceFrom.FromCourse.code, "C003", "C003", "C003-$n", "T0001", 60, 60, 60)).execute().isSuccessful)
        }
        // Reopening makes the screen fetch the course again, now with every chapter finished.
        app.open("course-detail/C003")
        app.awaitText("Rate")
        compose.onNodeWithText("Rate").performClick()
        app.awaitText("Usefulness for my work")

        app.open("course-detail/C001") // finished and already rated
        app.awaitText("Rated")
        // After this reset, a null latest toast proves tapping "Rated" shows no message at all, as
        // well as no form.
        ShadowToast.reset()
        compose.onNodeWithText("Rated").performClick()
        compose.waitForIdle()
        assertTrue(!shown("Usefulness for my work"))
        assertEquals(null, ShadowToast.getLatestToast())
    }
}
