/*
 * Checks that FlowEventBus delivers a posted event only to observers of that event's class, and
 * only while the owner's lifecycle is at least the state passed to observe. The owner is a
 * LifecycleRegistry that the test moves by hand. The main looper is idled after each step so the
 * bus's collection has run before anything is asserted.
 */
package com.sylarix.trainapp.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.common.event.ScanEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FlowEventBusTest {

    /**
     * A minimal owner whose lifecycle the test sets directly through registry, so states change
     * without an activity.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    @Test
    fun observerGetsOnlyItsEventTypeWhileStarted() {
        val owner = Owner()
        owner.registry.currentState = Lifecycle.State.STARTED
        val received = mutableListOf<String>()
        FlowEventBus.observe<ScanEvent>(owner, Lifecycle.State.STARTED) { received += it.text }
        // Idling here lets the observer start collecting before anything is posted.
        ShadowLooper.idleMainLooper()

        FlowEventBus.post(ScanEvent("qr-1"))
        FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, "qr-2"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("qr-1"), received)

        // CREATED is below STARTED, so delivery stops: the later ScanEvent never reaches received,
        // which still holds only the first scan.
        owner.registry.currentState = Lifecycle.State.CREATED
        ShadowLooper.idleMainLooper()
        FlowEventBus.post(ScanEvent("while-stopped"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("qr-1"), received)
    }
}
