/*
 * Checks sign-in and the server's rules against TrainServer through ViewModels of a fully set-up
 * MainActivity. Each test starts the server and the app. The local signIn fetches a fresh check
 * code, reads the digits the server expects and logs in. Tests then wait on ViewModel state,
 * toasts or stored data, and exitStatusOf captures the exit the app makes when its session is
 * lost. After each test the server is stopped and all stored data is cleared.
 */
package com.sylarix.trainapp.ui.model

import androidx.lifecycle.ViewModelProvider
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.awaitUntil
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.exitStatusOf
import com.sylarix.trainapp.provider.RetrofitClientProvider
import com.sylarix.trainapp.ui.model.home.HomePageViewModel
import com.sylarix.trainapp.ui.view.AppOnServer
import com.sylarix.trainapp.ui.view.message.ReadState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import trainserver.TrainServer

/** Sign-in and the server's rules, through the ViewModels as Hilt builds them for MainActivity. */
@RunWith(RobolectricTestRunner::class)
class TrainServerJobsTest {

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        AppOnServer.startOnServer()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        TrainServer.stop()
        TrainDataStore.clearAllData()
    }

    /**
     * There is no key, so every call for the same class returns the activity's single instance.
     */
    private inline fun <reified T : androidx.lifecycle.ViewModel> viewModel() = ViewModelProvider(activity)[T::class.java]

    /**
     * code maps the real check code to the one typed, so a test can send a wrong code; by default
     * the code is sent unchanged.
     */
    private fun signIn(password: String, code: (String) -> String = { it }): UserInfoViewModel {
        val user = viewModel<UserInfoViewModel>()
        // The previous uuid is remembered so the wait ends only on a newly fetched code, not on
        // one left over from an earlier call.
        val before = user.checkCodeResponse.value.uuid
        user.refreshCheckCode()
        awaitUntil { user.checkCodeResponse.value.uuid.let { it.isNotEmpty() && it != before } }
        // TrainServer.checkCode gives the digits the server expects for that uuid.
        val checkCode = TrainServer.checkCode(user.checkCodeResponse.value.uuid)
        // Reset so that the toast awaited afterwards can only come from this login.
        ShadowToast.reset()
        user.login("alice.tan@example.com", password, code(checkCode), "0")
        return user
    }

    @Test
    fun signInIsAcceptedWithTheRightPasswordAndCode() {
        val user = signIn("Train@2024")
        awaitUntil { user.isLogin.value }
        // A successful login stores LOGIN_STATE "1" and the login record carrying the student's
        // trainCode.
        assertEquals("1", TrainDataStore.getStringData("LOGIN_STATE"))
        assertEquals("T0001", TrainDataStore.getSyncLoginData().sys_student.trainCode)
    }

    @Test
    fun signInIsRefusedForAWrongPasswordOrCodeWithTheServersText() {
        val wrongPassword = signIn("nope")
        awaitUntil { ShadowToast.getLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertFalse(wrongPassword.isLogin.value)

        // Sends any code that differs from the real one: "0000", or "1111" if the real code
        // happens to be "0000".
        val wrongCode = signIn("Train@2024") { "0000".takeIf { c -> c != it } ?: "1111" }
        awaitUntil { ShadowToast.getLatestToast() != null }
        assertFalse(wrongCode.isLogin.value)
        // The default "0" keeps this check valid even when LOGIN_STATE was never written.
        assertEquals("0", TrainDataStore.getStringData("LOGIN_STATE", "0"))
    }

    @Test
    fun aCallWithoutTheSessionCookieLogsOutAndRestarts() {
        signIn("Train@2024").let { user -> awaitUntil { user.isLogin.value } }
        // Without the session cookie the next call is refused. The app then clears LOGIN_STATE,
        // starts MainActivity again and exits with status 0, which exitStatusOf returns.
        TrainDataStore.clearAllCookie()
        val status = exitStatusOf { runBlocking { RetrofitClientProvider.providerHomePageRetrofitClient().fetchUnreadMessageCount() } }
        assertEquals(0, status)
        assertEquals("0", TrainDataStore.getStringData("LOGIN_STATE"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity.application).nextStartedActivity.component?.className)
    }

    @Test
    fun messagesArePagedFilteredAndMarkingThemReadLowersTheUnreadCount() {
        signIn("Train@2024").let { user -> awaitUntil { user.isLogin.value } }
        val messages = viewModel<MessageViewModel>()
        messages.firstPage()
        awaitUntil { !messages.isFirstLoading.value && !messages.isLoading.value }
        assertTrue(messages.pagedList.value.isNotEmpty())
        // This is the total before filtering; choosing the read state must lower it and leave only
        // read messages in the list.
        val all = messages.getTotal()
        messages.updateMessageReadState(ReadState.Read.readState)
        awaitUntil { !messages.isLoading.value && messages.getTotal() < all }
        assertTrue(messages.pagedList.value.all { it.readState == ReadState.Read.readState })

        val home = viewModel<HomePageViewModel>()
        home.fetchUnreadMessageCount()
        // Waits until something is unread before clearing, so the drop to zero is a real change.
        awaitUntil { home.unreadMessageCount.value.new > 0 }
        messages.clearUnread()
        // The count is fetched again on every try, since nothing here refreshes HomePageViewModel
        // after clearUnread; the sleep gives each fetch time to land.
        awaitUntil {
            home.fetchUnreadMessageCount()
            Thread.sleep(50)
            home.unreadMessageCount.value.new == 0
        }
    }

    @Test
    fun trainingClassesComeInTheWrappedPageShape() {
        signIn("Train@2024").let { user -> awaitUntil { user.isLogin.value } }
        val classes = viewModel<TrainListViewModel>()
        classes.firstPage()
        awaitUntil { !classes.isFirstLoading.value && !classes.isLoading.value }
        assertTrue(classes.pagedList.value.isNotEmpty())
        // With a page size of 10, the first page holds every class when there are 10 or fewer, and
        // exactly 10 otherwise.
        assertEquals(classes.pagedList.value.size.toLong(), minOf(classes.getTotal(), 10))
    }
}
