/*
 * Builds every ViewModel that the Hilt graph keys for MainActivity through the activity's default
 * ViewModelProvider factory, so a binding that cannot be constructed fails this test. The key set
 * is read reflectively from Hilt's entry point. It is checked to contain three known ViewModels
 * and is pinned to an exact size.
 */
package com.sylarix.trainapp.ui.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.model.home.HomePageViewModel
import com.sylarix.trainapp.ui.view.AppOnServer
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import trainserver.TrainServer

/** The checked-in Hilt graph builds every ViewModel it keys, through MainActivity's default factory as hiltViewModel() asks. */
@RunWith(RobolectricTestRunner::class)
class ViewModelGraphTest {

    @After
    fun stop() {
        TrainServer.stop()
        TrainDataStore.clearAllData()
    }

    @Test
    fun everyViewModelKeyOfTheGraphIsBuiltByTheActivityFactory() {
        AppOnServer.startOnServer()
        val activity = Robolectric.buildActivity(MainActivity::class.java).create().get()

        // the keys HiltViewModelFactory checks for this activity (declared on a package-private hilt interface)
        val entryPoint = HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint::class.java
        @Suppress("UNCHECKED_CAST")
        val keys = entryPoint.getMethod("getViewModelKeys").apply { isAccessible = true }
            .invoke(EntryPoints.get(activity, entryPoint)) as Set<String>
        assertTrue(keys.containsAll(listOf(WrongQuestionViewModel::class.java.name, HomePageViewModel::class.java.name, RankViewModel::class.java.name)))
        for (key in keys) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(key) as Class<out ViewModel>
            val model = ViewModelProvider(activity)[type]
            assertEquals(key, model.javaClass.name)
        }
        // The exact count means that adding or removing a Hilt ViewModel requires updating this
        // number.
        assertEquals(45, keys.size)
    }
}
