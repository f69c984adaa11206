/*
 * Test helpers for Robolectric: a polling wait, a view tree walk and a trap for System.exit.
 */
package com.sylarix.trainapp

import android.view.View
import android.view.ViewGroup
import java.security.Permission
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [condition] holds, while the app's IO coroutines finish. */
fun awaitUntil(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    // The deadline is fixed once. A condition that is already true returns at once, and after
    // timeoutMs check throws IllegalStateException. Each round runs the main looper's due tasks
    // and sleeps 20ms to give other threads time.
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** This view and all views under it, parents first. */
fun View.viewTree(): List<View> = listOf(this) +
    ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).viewTree() } } ?: emptyList())

/** The views of type [T] in this view's tree. */
inline fun <reified T : View> View.viewsOf(): List<T> = viewTree().filterIsInstance<T>()

class ExitCalled(val status: Int) : SecurityException("exit $status")

/** Runs [block] and returns the status of the System.exit it ends in (the app restarts itself that way), or null. */
@Suppress("DEPRECATION", "removal")
fun exitStatusOf(block: () -> Unit): Int? {
    val previous = System.getSecurityManager()
    // Every other permission is allowed, so only exit is intercepted; the previous manager is
    // restored in finally.
    System.setSecurityManager(object : SecurityManager() {
        override fun checkExit(status: Int) = throw ExitCalled(status)
        override fun checkPermission(perm: Permission) {}
    })
    // On failure, the cause chain and each throwable's suppressed list are searched for
    // ExitCalled; if there is none, the original throwable is rethrown.
    try {
        block()
        return null
    } catch (e: Throwable) {
        // an exit inside an OkHttp interceptor reaches the caller as the suppressed cause of an IOException
        return generateSequence(e) { it.cause }.flatMap { sequenceOf(it) + it.suppressed }
            .filterIsInstance<ExitCalled>().firstOrNull()?.status ?: throw e
    } finally {
        System.setSecurityManager(previous)
    }
}
