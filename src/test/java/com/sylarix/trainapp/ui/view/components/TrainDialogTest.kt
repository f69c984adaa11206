/*
 * Checks both exits of TrainDialog on WrongQuesModule, against TrainServer with the user's two
 * wrong questions. A MainActivity is created under Robolectric only to supply its ViewModelStore
 * and Hilt factory; the module composes inside the compose rule with that activity as LocalContext
 * and view model owner. The test therefore reads the very WrongQuestionViewModel the module uses.
 * Cancel must leave the counts at 2 not removed and 0 removed, with the same two questions. OK
 * must move one question to removed, leaving the other.
 */
package com.sylarix.trainapp.ui.view.components

import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.calNum
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import com.sylarix.trainapp.ui.model.WrongQuestionViewModel
import com.sylarix.trainapp.ui.view.AppOnServer
import com.sylarix.trainapp.ui.view.home.module.WrongQuesModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import trainserver.TrainServer

/**
 * DialogState's dismiss and confirm paths through TrainDialog, on the wrong-question book (WrongQuesModule), whose
 * confirm removes a question: the counts and the list come back from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class TrainDialogTest {

    @get:Rule
    val compose = createComposeRule()

    @After
    fun stop() {
        TrainServer.stop()
        TrainDataStore.clearAllData()
    }

    @Test
    fun cancelOnlyClosesTheDialogAndConfirmRemovesTheQuestion() {
        AppOnServer.startOnServer()
        // Only created, not started: the activity serves as context and ViewModelStoreOwner, while
        // the content is shown by the compose rule's own host.
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // Signs in before WrongQuesModule composes, so the module's first loads run as that user.
        AppOnServer.signIn(ViewModelProvider(activity)[UserInfoViewModel::class.java])

        // Taken from the same store that LocalViewModelStoreOwner provides below, so `wrong` is
        // the instance the module reads and updates.
        val wrong = ViewModelProvider(activity)[WrongQuestionViewModel::class.java]
        // hiltViewModel() inside reads MainActivity's Hilt factory, as under MainActivity's own content
        compose.setContent {
            CompositionLocalProvider(LocalContext provides activity, LocalViewModelStoreOwner provides activity) { WrongQuesModule() }
        }
        // Both the counts and the first page must arrive before the two question codes can be
        // captured.
        compose.waitUntil(10_000) { wrong.wrongCal.value != null && wrong.pagedList.value.size == 2 }
        assertEquals(calNum(noremoved = 2, removed = 0), wrong.wrongCal.value)
        val first = wrong.pagedList.value[0].questionCode
        val second = wrong.pagedList.value[1].questionCode
        // Requiring a click action matches the tappable "Mastered" buttons. [0] picks the first
        // question's card.
        val mastered = hasText("Mastered") and hasClickAction()

        compose.onAllNodes(mastered)[0].performClick()
        compose.onNodeWithText("OK").assertExists()
        compose.onNodeWithText("Cancel").performClick()
        // The dialog counts as closed once no "OK" node remains.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("OK")).fetchSemanticsNodes().isEmpty() }
        // Gives any request the cancel might have sent time to reach the server before the counts
        // are fetched again.
        Thread.sleep(300)
        // Reset to null so the wait below sees a fresh answer from the server, not the value
        // already held.
        wrong.wrongCal.value = null
        wrong.fetchCal("all")
        awaitUntil { wrong.wrongCal.value != null }
        assertEquals(calNum(noremoved = 2, removed = 0), wrong.wrongCal.value)
        assertEquals(listOf(first, second), wrong.pagedList.value.map { it.questionCode })

        compose.onAllNodes(mastered)[0].performClick()
        compose.onNodeWithText("OK").performClick()
        // One confirm moves one question: not removed 2 becomes 1, removed 0 becomes 1, and the
        // list shrinks to the second question.
        compose.waitUntil(10_000) { wrong.wrongCal.value == calNum(noremoved = 1, removed = 1) && wrong.pagedList.value.size == 1 }
        assertEquals(listOf(second), wrong.pagedList.value.map { it.questionCode })
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("OK")).fetchSemanticsNodes().isEmpty() }
        compose.onAllNodes(hasText("1")).assertCountEquals(2) // the two counts on the cards
    }
}
