/*
 * Runs course, exam, collection and attendance flows against TrainServer through ViewModels taken
 * from a fully set-up MainActivity. Before each test the server and app are started, a coroutine
 * on the IO dispatcher records the route of every NavEvent on FlowEventBus, and a user is signed
 * in. Tests call ViewModel methods, wait with awaitUntil for state to change, and check both that
 * state and the recorded routes. After each test the recorder is cancelled, the server is stopped
 * and stored data is wiped.
 */
package com.sylarix.trainapp.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.common.SourceFrom
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.ChangeDetailCollected
import com.sylarix.trainapp.ui.view.AppOnServer
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import trainserver.TrainServer

/** Courses, exams, collecting and class attendance on the stand-in server, through the ViewModels as Hilt builds them. */
@RunWith(RobolectricTestRunner::class)
class TrainServerCoursesExamsTest {

    private lateinit var activity: MainActivity
    /**
     * The collector appends on an IO thread while awaitUntil reads on the test thread, hence a
     * copy-on-write list.
     */
    private val routes = CopyOnWriteArrayList<String>()
    private val events = CoroutineScope(Job() + Dispatchers.IO)

    @Before
    fun start() {
        AppOnServer.startOnServer()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The bus's flow is looked up by the event's simple class name; each collected item is
        // cast to NavEvent to take its route.
        events.launch { FlowEventBus.getFlow(NavEvent::class.java.simpleName).collect { routes += (it as NavEvent).route } }
        // Sign-in goes through the activity's own UserInfoViewModel, so the session is in place
        // for the ViewModels built afterwards.
        AppOnServer.signIn(viewModel<UserInfoViewModel>())
    }

    @After
    fun stop() {
        events.cancel()
        TrainServer.stop()
        TrainDataStore.clearAllData()
    }

    /**
     * Each key gets its own instance on the activity, so a test can hold a second
     * CourseDetailViewModel under "later" that loads afresh.
     */
    private inline fun <reified T : ViewModel> viewModel(key: String = T::class.java.name) =
        ViewModelProvider(activity)[key, T::class.java]

    @Test
    fun aSubmittedExamIsScoredAndItsAttemptIsInTheResultAndTheAnalysis() {
        val exam = viewModel<ExamViewModel>()
        exam.loadExamInfo("TPP002", "EX004")
        awaitUntil { exam.examInfo.value != null }
        // A fresh exam has no attempts, so the count after submitting can be checked as exactly 1.
        assertEquals(0L, exam.examInfo.value!!.examCount)
        exam.loadQuestions("TPP002", "EX004", 0)
        awaitUntil { exam.questions.value.size == 3 }
        // Options are chosen by id; the two calls for Q203 select both options rather than the
        // second replacing the first, which the total of 7 depends on.
        exam.updateQuestion("Q201", 20101) // right: 3 marks
        exam.updateQuestion("Q202", 20202) // wrong: 0 of 3
        exam.updateQuestion("Q203", 20301) // both right options: 4 marks
        exam.updateQuestion("Q203", 20302)
        // Submission is confirmed by the route posted on the bus, which carries the two codes in
        // the reverse of the calls' argument order.
        exam.submitExam(true)
        awaitUntil { "exam-approve-detail/EX004/TPP002" in routes }

        exam.loadTestInfo("TPP002", "EX004")
        awaitUntil { exam.testInfo.value != null }
        with(exam.testInfo.value!!) {
            assertEquals(1L, examCount)
            // 7 is 3 + 0 + 4 from the three answers, and Q202 is the one wrong question.
            assertEquals(7L, score)
            assertEquals("02", examState) // pass mark 6
            assertEquals(1L, wrongQuestionCount)
        }
        // The analysis is for attempt 1, the one just submitted; each question's rightOrWrong
        // matches the marks given above.
        exam.fetchAnalysisList("TPP002", "EX004", 1)
        awaitUntil { exam.examAnalysisList.value.isNotEmpty() }
        assertEquals(mapOf("Q201" to "Y", "Q202" to "N", "Q203" to "Y"),
            exam.examAnalysisList.value.associate { it.questionCode to it.rightOrWrong })
    }

    @Test
    fun aJoinedCourseReadsAsJoinedLater() {
        val detail = viewModel<CourseDetailViewModel>()
        detail.getCourseDetail("C003", teacherCode = null)
        awaitUntil { detail.learnLog != null }
        // Before joining, both the course detail and the learning log read isFinish "0".
        assertEquals("0", detail.courseDetailInfo.isFinish)
        assertEquals("0", detail.learnLog!!.isFinish)

        detail.joinCourse(SourceFrom.FromCourse.code, "C003", "C003")
        awaitUntil { detail.learnLog!!.isFinish == "1" }
        // A second instance under another key loads from the server again, so its "1" shows that
        // the join was stored there and not only in the first ViewModel.
        val later = viewModel<CourseDetailViewModel>("later")
        later.getCourseDetail("C003", teacherCode = null)
        awaitUntil { later.learnLog != null }
        assertEquals("1", later.courseDetailInfo.isFinish)
    }

    @Test
    fun collectingThenUncollectingFlipsTheJudgeAndMyCollection() {
        val course = SourceFrom.FromCourse.code
        val collected = viewModel<DetailCollectedViewModel>()
        val mine = viewModel<MyCollectedCourseViewModel>()
        // Refreshes the first page of my collected courses and returns their codes, so each check
        // sees the server's current list.
        fun myCourses(): List<String> {
            mine.firstPage(isRefresh = true)
            awaitUntil { !mine.isLoading.value }
            return mine.pagedList.value.map { it.courseCode }
        }
        // judge reads the current state: status "0" before any collecting.
        collected.judge("collect", "C004", course)
        awaitUntil { collected.detailCollectedData.value != null }
        assertEquals("0", collected.detailCollectedData.value!!.status)

        // The same ChangeDetailCollected toggles the state: the first call sets status "1" and
        // adds C004 to my collection, and the second sets it back and removes it.
        collected.interact(ChangeDetailCollected("collect", course, "C004"))
        awaitUntil { collected.detailCollectedData.value!!.status == "1" }
        assertTrue("C004" in myCourses())

        collected.interact(ChangeDetailCollected("collect", course, "C004"))
        awaitUntil { collected.detailCollectedData.value!!.status == "0" }
        assertFalse("C004" in myCourses())
    }

    @Test
    fun aQrScanOfTheClassCodeSignsInAndAnExpiredOneIsRefused() {
        val classes = viewModel<TrainListViewModel>()
        // A valid scan both succeeds and navigates to the result page, whose route carries
        // URL-encoded text (%20 for a space).
        classes.qrCodeScan("ATT-TP2025010-01-IN")
        awaitUntil { classes.qrCodeScanResult.value != null }
        assertTrue(classes.qrCodeScanResult.value!!.isSuccess)
        awaitUntil { "sign_result/Signed%20in/Sign-In-Successful" in routes }

        classes.qrCodeScan("ATT-TP2025006-07-IN") // its window closed in June 2025
        // qrCodeScanResult keeps its last value, so the wait ends only when data differs from the
        // earlier success.
        awaitUntil { classes.qrCodeScanResult.value!!.data != "Sign-In-Successful" }
        assertFalse(classes.qrCodeScanResult.value!!.isSuccess)
        assertEquals("Invalid-Time", classes.qrCodeScanResult.value!!.data)
    }
}
