/*
 * Drives the signed-in app's Discover screen through its FAQ, News, Cases and Topics tabs under
 * Robolectric, checking which titles each filter leaves on screen. Each test first calls
 * openFindTab, which signs in through SignedInApp, opens Discover and picks the named tab. The
 * filter tests then open the filter panel, pick options, confirm, cancel or reset, and compare the
 * visible titles with awaitListed. shown keeps the order of the titles it is given, so each
 * expected list must be written in that same order. The topic test leaves for Courses and comes
 * back to check that Find keeps the tab and the category it had.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.ui.view.SignedInApp
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Find tab's news, FAQ and case filters and its topic tab, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp") // tall enough for every list under test to be laid out whole
class FindTest {
    /**
     * Supplies the rule chain, the compose rule, sign-in and the text wait; JUnit builds a new
     * test instance for each test, so each test gets its own SignedInApp.
     */
    private val app = SignedInApp()

    @get:Rule
    val rules = app.rules

    /**
     * A getter, so each use reads app.compose again instead of holding a copy taken at
     * construction.
     */
    private val compose get() = app.compose

    /**
     * Keeps those titles that have at least one node with that text in the unmerged tree, in
     * argument order; for titles (A, B, C) with only C and A on screen it returns [A, C]. The
     * unmerged tree lets text inside merged list items match on its own.
     */
    private fun shown(vararg titles: String) = titles.filter {
        compose.onAllNodes(hasText(it), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Sign-in must come first because Discover belongs to the signed-in app; the wait lets the tab
     * appear before it is clicked, and hasClickAction keeps plain text with the same words from
     * being picked.
     */
    private fun openFindTab(title: String) {
        app.signIn()
        compose.onNode(hasText("Discover") and hasClickAction()).performClick()
        app.awaitText(title)
        compose.onNode(hasText(title) and hasClickAction()).performClick()
        compose.waitForIdle()
    }

    /** Waits until exactly these of [all] are listed. */
    private fun awaitListed(all: List<String>, vararg listed: String) = awaitUntil {
        compose.waitForIdle()
        shown(*all.toTypedArray()) == listed.toList()
    }

    @Test
    fun theFaqFilterListsTheChosenCategoryAndSubcategory() {
        val faqs = listOf("How do I reset my password?", "Why can I not open a course?", "How many times may I take an exam?")
        openFindTab("FAQ")
        awaitListed(faqs, *faqs.toTypedArray())

        // The filter button is found by its content description, since it has no text.
        compose.onNode(hasContentDescription("筛选")).performClick()
        compose.onNodeWithText("Account and app").performClick()
        app.awaitText("Signing in") // its subcategories, the first one chosen
        compose.onNodeWithText("OK").performClick()
        // Choosing the category and confirming leaves only the FAQ under its first subcategory.
        awaitListed(faqs, "How do I reset my password?")

        compose.onNode(hasContentDescription("筛选")).performClick()
        compose.onNode(hasText("Courses") and hasAnyAncestor(hasScrollAction())).performClick() // not the bottom tab
        compose.onNodeWithText("OK").performClick()
        awaitListed(faqs, "Why can I not open a course?")

        compose.onNode(hasContentDescription("筛选")).performClick()
        compose.onNodeWithText("Exams").performClick()
        app.awaitText("Attempts")
        compose.onNodeWithText("Cancel").performClick() // the list stays as it was
        compose.waitForIdle()
        // Read once without waiting, so the Courses result from before Cancel must still be the
        // only FAQ shown.
        assertEquals(listOf("Why can I not open a course?"), shown(*faqs.toTypedArray()))
    }

    @Test
    fun theNewsFilterListsTheChosenCategoryUntilReset() {
        val news = listOf("Academy timetable for the second half of 2025", "New e-learning app released",
            "Top advisor of the quarter: an interview", "Family day at the academy")
        openFindTab("News")
        awaitListed(news, *news.toTypedArray())
        compose.onNode(hasContentDescription("筛选")).performClick()
        compose.onNodeWithText("Training").performClick()
        compose.onNodeWithText("Apply").performClick()
        // Of the four news items only the Training one stays after Apply.
        awaitListed(news, "Academy timetable for the second half of 2025")

        // reset clears the choice and lists every item again
        compose.onNode(hasContentDescription("筛选")).performClick()
        compose.onNodeWithText("Reset").performClick()
        awaitListed(news, *news.toTypedArray())
    }

    @Test
    fun theCaseFilterListsCasesByTypeAndReadState() {
        val cases = listOf("Winning back a lapsed customer", "A suspicious deposit", "Selling to a young family", "A complaint turned around")
        openFindTab("Cases")
        awaitListed(cases, *cases.toTypedArray())

        compose.onNode(hasContentDescription("筛选")).performClick()
        compose.onAllNodes(hasText("PDF"))[0].performClick() // the chip, above the cases' PDF badges
        compose.onNodeWithText("OK").performClick()
        awaitListed(cases, "Winning back a lapsed customer", "Selling to a young family")

        compose.onNode(hasContentDescription("筛选")).performClick()
        // The PDF choice stays while the read state changes, so the two filters combine and leave
        // one case.
        compose.onNodeWithText("Unread").performClick()
        compose.onNodeWithText("OK").performClick()
        awaitListed(cases, "Selling to a young family")

        compose.onNode(hasContentDescription("筛选")).performClick()
        compose.onAllNodes(hasText("HTML"))[0].performClick()
        // Switching to HTML with any read state brings back the two HTML cases, the unread PDF one
        // gone.
        compose.onAllNodes(hasText("All") and hasClickAction())[1].performClick() // any read state
        compose.onNodeWithText("OK").performClick()
        awaitListed(cases, "A suspicious deposit", "A complaint turned around")
    }

    @Test
    fun aTopicCategoryIsChosenWithinTheTopicTabWhichFindKeeps() {
        openFindTab("Topics")
        app.awaitText("IT知识")
        // Clicking another category and then IT知识 again shows the selection follows the click and
        // is not just the default.
        compose.onNodeWithText("科学知识").performClick()
        compose.onNodeWithText("IT知识").performClick()
        compose.waitForIdle()
        compose.onNode(hasText("IT知识") and isSelected()).assertExists()
        compose.onNode(hasText("Topics") and isSelected()).assertExists()

        // away to Courses and back: Find opens on its topic tab with the category chosen before
        compose.onNode(hasText("Courses") and hasClickAction()).performClick()
        compose.waitForIdle()
        // Discover is opened again rather than the Topics tab, so the assertions check that Find
        // itself reopens on Topics.
        compose.onNode(hasText("Discover") and hasClickAction()).performClick()
        app.awaitText("IT知识")
        compose.onNode(hasText("Topics") and isSelected()).assertExists()
        compose.onNode(hasText("IT知识") and isSelected()).assertExists()
    }
}
