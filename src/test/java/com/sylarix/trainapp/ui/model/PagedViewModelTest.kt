/*
 * Checks paging in PagedViewModel through WrongQuestionViewModel, against a MockWebServer that
 * slices 23 questions by the page and size query parameters. startWrongQuestionServer records
 * every page request, so the test can prove two things: a filled first page is not fetched again,
 * and nextPage stops once the total is reached. wrongQuestions writes the server's address as SITE
 * and runs App.onCreate again before building MainActivity, so the ViewModel's requests go to that
 * server.
 */
package com.sylarix.trainapp.ui.model

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.sylarix.trainapp.App
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.datastore.TrainDataStore
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Paging in PagedViewModel, through WrongQuestionViewModel as Hilt builds it, against a server in the test
 * holding 23 wrong questions (the stand-in server's lists are all shorter than one page).
 */
@RunWith(RobolectricTestRunner::class)
class PagedViewModelTest {

    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        // Cleared so the SITE and MARKET written by wrongQuestions do not leak into other tests.
        TrainDataStore.clearAllData()
    }

    @Test
    fun firstPageThenNextPagesUntilTheTotalThenNoMoreRequests() {
        val pages = startWrongQuestionServer(server, 23)
        val model = wrongQuestions(server)

        model.firstPage()
        // firstPage loads asynchronously, so both loading flags must drop before the list is read;
        // the first page holds Q0 to Q9.
        awaitUntil { !model.isFirstLoading.value && !model.isLoading.value }
        assertEquals((0 until 10).map { "Q$it" }, model.pagedList.value.map { it.questionCode })
        assertEquals(23, model.getTotal())
        assertTrue(model.hasMore())
        model.firstPage() // a filled list is not fetched again
        // The pause gives a second fetch, if one were sent, time to reach the server; the page log
        // checked at the end shows none came.
        Thread.sleep(100)

        // Pages are zero-based: this call asks for page 1 and adds Q10 to Q19, and the next asks
        // for page 2 and adds the last three.
        model.nextPage()
        awaitUntil { !model.isLoading.value && model.pagedList.value.size == 20 }
        model.nextPage()
        awaitUntil { !model.isLoading.value && model.pagedList.value.size == 23 }
        assertEquals((0 until 23).map { "Q$it" }, model.pagedList.value.map { it.questionCode })
        assertFalse(model.hasMore())

        // With 23 of 23 loaded, hasMore is false and nextPage sends nothing, so the log holds
        // exactly three requests and isLoading stays false.
        model.nextPage()
        Thread.sleep(100)
        assertFalse(model.isLoading.value)
        assertEquals(listOf("0/10", "1/10", "2/10"), pages)
    }
}

/** Answers lt-question-show-wrong with [total] questions by page and size, recording "page/size" of each request. */
fun startWrongQuestionServer(server: MockWebServer, total: Int): MutableList<String> {
    // A copy-on-write list, because the dispatcher appends on MockWebServer's threads while the
    // test thread reads it.
    val pages = CopyOnWriteArrayList<String>()
    server.dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl!!
            // Any other path, such as calls the app makes at start, gets an empty object and is
            // not recorded.
            if (!url.encodedPath.endsWith("/api/mobile/lt-question-show-wrong")) return MockResponse().setBody("{}")
            val page = url.queryParameter("page")!!.toInt()
            val size = url.queryParameter("size")!!.toInt()
            pages += "$page/$size"
            // Rows are the page's index range, cut at total. For example, page 2 with size 10 and
            // total 23 gives 20 until min(23, 30), which is Q20 to Q22; a page past the end gives
            // an empty array.
            val rows = (page * size until minOf(total, (page + 1) * size)).joinToString(",") {
                """{"questionCode":"Q$it","questionType":"single","questionContent":"Question $it","questionIndex":0,"examStudentQuestionId":$it}"""
            }
            // The total goes in X-Total-Count, which is where getTotal's 23 comes from.
            return MockResponse().setBody("[$rows]").addHeader("X-Total-Count", total)
        }
    }
    server.start()
    return pages
}

/** The app started on [server]'s site, and WrongQuestionViewModel as MainActivity's Hilt factory builds it. */
fun wrongQuestions(server: MockWebServer): WrongQuestionViewModel {
    // SITE is the server root without its trailing slash; App.onCreate runs again after these
    // writes so the app starts on this site.
    TrainDataStore.putSyncData("MARKET", "SG")
    TrainDataStore.putSyncData("SITE", server.url("/").toString().removeSuffix("/"))
    ApplicationProvider.getApplicationContext<App>().onCreate()
    val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
    return ViewModelProvider(activity)[WrongQuestionViewModel::class.java]
}
