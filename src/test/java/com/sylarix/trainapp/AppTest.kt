/*
 * Checks that the app starts on its built-in base URL with debug off, and switches to a site saved
 * in TrainDataStore when onCreate runs again.
 */
package com.sylarix.trainapp

import androidx.test.core.app.ApplicationProvider
import com.sylarix.trainapp.datastore.TrainDataStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun startsOnTheDefaultServerThenOnTheSavedSite() {
        val app = ApplicationProvider.getApplicationContext<App>()
        assertEquals("https://training.example", App.baseUrl)
        assertEquals("false", App.debug)

        // SITE is written before onCreate runs again, which is when the saved site is read.
        TrainDataStore.putSyncData("SITE", "http://127.0.0.1:8080")
        app.onCreate()
        assertEquals("http://127.0.0.1:8080", App.baseUrl)
    }
}
