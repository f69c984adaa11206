/*
 * Returned from a DisposableEffect, it removes the given observer from the owner's lifecycle when
 * the effect leaves composition or its keys change.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ExamObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleObserver: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }
}
