/*
 * Covers exams on the app's screens against TrainServer: submitting, the time limit, the start
 * screen's attempt limit and the answer analysis. Each check reads the outcome back from the
 * server through the app's exam Retrofit client. serverExam gives the current attempt count and
 * score. The timed test drives ExamViewModel directly and advances the main looper's clock by
 * idleMainLooper, not real time.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.provider.RetrofitClientProvider
import com.sylarix.trainapp.service.SubmitExamData
import com.sylarix.trainapp.ui.model.ExamViewModel
import com.sylarix.trainapp.ui.view.SignedInApp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Taking an exam, its start screen and its analysis, on the app's screens against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp") // tall enough for every list under test to be laid out whole
class ExamTest {
    private val app = SignedInApp()

    @get:Rule
    val rules = app.rules

    /**
     * A getter, so the client is looked up on each use rather than when the test instance is
     * built, ahead of the rule's before().
     */
    private val exams get() = RetrofitClientProvider.providerExamRetrofitClient()

    /** The user's exam as the server holds it now (examCount = attempts made). */
    private fun serverExam(examCode: String, testPaperCode: String) =
        runBlocking { exams.fetchExamInfo(testPaperCode, examCode, "T0001") }

    @Test
    fun confirmingTheSubmitSendsThePaperOnceTheRequiredQuestionsAreAnswered() {
        val compose = app.signIn()
        app.open("exam-center-exam/EX001/TPP001/0")
        app.awaitText("Which agency receives", substring = true)

        // Q101 is required: confirming without it is refused with a toast and nothing is sent
        compose.onNodeWithText("确认提交").performClick()
        // OK confirms the submit dialog.
        compose.onNodeWithText("OK").performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "当前提交有必答题未答,请检查" }
        // Attempt count still 0: the refused confirm sent nothing to the server.
        assertEquals(0L, serverExam("EX001", "TPP001").examCount)
        compose.onNodeWithText("Cancel").performClick()

        compose.onNodeWithText("A. The financial intelligence unit").performClick()
        compose.onNodeWithText("确认提交").performClick()
        compose.onNodeWithText("OK").performClick()
        awaitUntil { serverExam("EX001", "TPP001").examCount == 1L }
        // Only Q101 was answered, so its 4 points are the whole score.
        assertEquals(4L, serverExam("EX001", "TPP001").score)

        // a practice has no required question: confirming sends it even with nothing answered
        app.open("exam-center-practice/PR001/TPR001/1")
        app.awaitText("Who must report", substring = true)
        compose.onNodeWithText("确认提交").performClick()
        compose.onNodeWithText("OK").performClick()
        // Polls until the server's attempt count for the practice reaches 2 after this submit.
        awaitUntil { serverExam("PR001", "TPR001").examCount == 2L }
    }

    @Test
    fun answersOfEveryTypeAreRecordedAndSentWhenTheTimeRunsOut() {
        val compose = app.signIn()
        // The activity-scoped ExamViewModel, loaded and answered directly without tapping through
        // the screen.
        val exam = ViewModelProvider(compose.activity)[ExamViewModel::class.java]
        exam.loadExamInfo("TPP001", "EX001")
        // The exam info is awaited before its questions are loaded.
        awaitUntil { exam.examInfo.value != null }
        exam.loadQuestions("TPP001", "EX001", 0)
        awaitUntil { exam.questions.value.isNotEmpty() }
        // single throws if the code is missing or appears more than once among the loaded
        // questions.
        fun q(code: String) = exam.questions.value.single { it.questionCode == code }
        fun checked(code: String) = q(code).options!!.filter { it.checked == true }.map { it.id }

        exam.updateQuestion("Q101", 10102)
        exam.updateQuestion("Q101", 10101) // single: the last choice only
        exam.updateQuestion("Q102", 10201)
        exam.updateQuestion("Q102", 10202)
        exam.updateQuestion("Q102", 10203)
        exam.updateQuestion("Q102", 10202) // multiple: a second click takes a choice back
        exam.updateQuestion("Q103", 10301)
        exam.updateQuestion("Q103", 10302) // judge: the last choice only
        exam.updateQuestion("Q104", userAnswer = "KYC")
        exam.updateQuestion("Q105", userAnswer = "Ask where the cash comes from.")
        // Q102 traced: 10201 on, 10202 on, 10203 on, 10202 off, leaving 10201 and 10203.
        assertEquals(listOf(10101L), checked("Q101"))
        assertEquals(listOf(10201L, 10203L), checked("Q102"))
        assertEquals(listOf(10302L), checked("Q103"))
        assertEquals("KYC", q("Q104").userAnswer)
        assertEquals("Ask where the cash comes from.", q("Q105").userAnswer)

        // the exam's 30 minutes run out: the paper goes to the server without anyone confirming
        ShadowLooper.idleMainLooper(29, TimeUnit.MINUTES)
        assertEquals(0L, serverExam("EX001", "TPP001").examCount)
        // Two more minutes make 31, past the limit, which should trigger the automatic submit.
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES)
        awaitUntil { serverExam("EX001", "TPP001").examCount == 1L }
        val result = serverExam("EX001", "TPP001")
        assertEquals(4L + 4L + 2L + 4L, result.score) // every objective answer right; the open one waits for review
        assertEquals("05", result.examState)
    }

    @Test
    fun theStartButtonOpensTheExamOnlyWhileAttemptsRemain() {
        val compose = app.signIn()
        app.open("exam-dialog/EX004/TPP002")
        app.awaitText("Certification track - data protection test")
        // OK dismisses the exam note that covers the start button.
        compose.onNodeWithText("OK").performClick() // the exam note
        compose.onNodeWithText("Start exam").performClick()
        app.awaitText("1. Personal data may be used for...")

        // both attempts used up elsewhere: the start screen refuses and goes back
        runBlocking {
            // Two submits straight to the server, with examCount 0 and 1, bypassing the UI.
            for (n in 0L..1L) exams.submitExam(SubmitExamData("EX004", "TPP002", examCount = n, testPaperQuestionVOS = emptyList()))
        }
        app.open("exam-dialog/EX004/TPP002")
        app.awaitText("Certification track - data protection test")
        compose.onNodeWithText("OK").performClick()
        ShadowToast.reset()
        compose.onNodeWithText("Start exam").performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "No attempts left" }
        compose.waitForIdle()
        // Besides the toast, the start screen must have gone back, leaving no "Start exam" button.
        assertTrue(compose.onAllNodes(hasText("Start exam")).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun theAnalysisShowsAllQuestionsOrOnlyTheWrongOnes() {
        // A second user, whose attempts at EX003 the analysis screens read.
        val compose = app.signIn("ben.lim@example.com", "Lecture#88")
        fun shown(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
        // EX003 attempt 1: Q301 right, Q302 and Q303 wrong
        app.open("exam-analysis/EX003/TPP003/1/false")
        app.awaitText("A coaching talk", substring = true)
        app.awaitText("Feedback is best given", substring = true)
        app.awaitText("The GROW model", substring = true)
        // The clickable "Wrong" filter hides the questions answered right.
        compose.onNode(hasText("Wrong") and hasClickAction()).performClick()
        compose.waitForIdle()
        assertFalse(shown("A coaching talk"))
        assertTrue(shown("Feedback is best given") && shown("The GROW model"))

        // EX003 shows its takers only their wrong answers: the result page's review opens attempt 2 that way
        app.open("exam-approve-detail/EX003/TPP003")
        app.awaitText("Review answers")
        compose.onNodeWithText("Review answers").performClick()
        app.awaitText("The GROW model", substring = true)
        assertFalse(shown("A coaching talk"))
        assertFalse(shown("Feedback is best given")) // right in attempt 2
        // No "All" node: the review opens in wrong-only mode with no way to switch.
        assertTrue(compose.onAllNodes(hasText("All")).fetchSemanticsNodes().isEmpty())
    }
}
