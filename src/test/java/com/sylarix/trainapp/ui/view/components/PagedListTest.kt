/*
 * Checks that PagedList asks WrongQuestionViewModel for the next page only when the list is
 * scrolled to its end. startWrongQuestionServer serves 23 questions and records each request as
 * "page/size" in `pages`. The list is 300 dp tall with 100 dp rows, so about three rows fit and
 * only scrolling reaches the end. The test takes three pages of size 10: 10 + 10 + 3 = 23. The
 * short last page ends paging and shows "No more".
 */
package com.sylarix.trainapp.ui.view.components

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.model.startWrongQuestionServer
import com.sylarix.trainapp.ui.model.wrongQuestions
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PagedList over WrongQuestionViewModel (as Hilt builds it) against a server in the test holding 23 questions. */
@RunWith(RobolectricTestRunner::class)
class PagedListTest {

    @get:Rule
    val compose = createComposeRule()

    /**
     * One MockWebServer per test instance, shut down in stop() after each test.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        server.shutdown()
        // Cleared so values the model stored during this test do not reach the next one.
        TrainDataStore.clearAllData()
    }

    @Test
    fun asksForTheNextPageAtTheEndAndStopsWhenThereIsNoMore() {
        val pages = startWrongQuestionServer(server, 23)
        val model = wrongQuestions(server)
        compose.setContent {
            PagedList(modifier = Modifier.height(300.dp), viewModel = model) { _, item, _ ->
                Text(item.questionCode, Modifier.height(100.dp))
            }
        }
        // The first page is requested once the list composes; polling the model's list avoids
        // guessing a delay.
        compose.waitUntil(10_000) { model.pagedList.value.isNotEmpty() }
        compose.onNodeWithText("Q0").assertExists()
        // Idling first records any request the first layout might trigger. Only "0/10" is
        // expected, because three visible rows do not reach row 9.
        compose.waitForIdle()
        assertEquals(listOf("0/10"), pages)

        val list = compose.onNode(hasScrollAction())
        list.performScrollToNode(hasText("Q9"))
        // 20 = two full pages, which proves the scroll to Q9, the last loaded row, asked for page
        // 1.
        compose.waitUntil(10_000) { model.pagedList.value.size == 20 }
        assertEquals(listOf("0/10", "1/10"), pages)

        list.performScrollToNode(hasText("Q19"))
        // 23 = 20 + 3: page 2 held only three questions.
        compose.waitUntil(10_000) { model.pagedList.value.size == 23 }
        list.performScrollToNode(hasText("Q22"))
        compose.onNodeWithText("No more").assertExists()
        // Gives a further request time to reach the server, so the assertion proves nothing
        // followed the short page.
        Thread.sleep(200)
        compose.waitForIdle()
        assertEquals(listOf("0/10", "1/10", "2/10"), pages)
    }
}
