/*
 * Checks that TrainDataStore round-trips the login record and keeps plain data and cookies in
 * separate stores. Each test first initialises the store with the application context and wipes
 * it, because stored state outlives a single test.
 */
package com.sylarix.trainapp.datastore

import androidx.test.core.app.ApplicationProvider
import com.sylarix.trainapp.service.LoginInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrainDataStoreTest {

    @Before
    fun init() {
        TrainDataStore.init(ApplicationProvider.getApplicationContext())
        TrainDataStore.clearAllData()
    }

    @Test
    fun loginDataRoundTripsAndDefaultsWhenMissing() {
        // With nothing stored, the getter returns a default LoginInfo; the syncLoginData property
        // later reads the same record as getSyncLoginData.
        assertEquals(LoginInfo(), TrainDataStore.getSyncLoginData())
        val info = TrainDataStore.getSyncLoginData().copy(code = "T0001", currentBranchType = "SG01")
        TrainDataStore.putSyncLoginData(info)
        assertEquals(info, TrainDataStore.getSyncLoginData())
        assertEquals("T0001", TrainDataStore.syncLoginData.code)
    }

    @Test
    fun dataAndCookiesAreKeptApartAndOnlyStringsAreStored() {
        TrainDataStore.putSyncData("SITE", "http://127.0.0.1:8080")
        TrainDataStore.putSyncCookie("SITE", "cookie")
        assertEquals("http://127.0.0.1:8080", TrainDataStore.getStringData("SITE"))
        assertEquals("cookie", TrainDataStore.getStringCookie("SITE"))
        // clearAllCookie empties only the cookie store: the cookie reads back as the empty string
        // while the SITE data stays.
        TrainDataStore.clearAllCookie()
        assertEquals("", TrainDataStore.getStringCookie("SITE"))
        assertEquals("http://127.0.0.1:8080", TrainDataStore.getStringData("SITE"))
        // putSyncData stores only strings; an Int is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) { TrainDataStore.putSyncData("N", 1) }
    }
}
