/*
 * Supplies a DisposableEffect body for a page. On entering composition it attaches a
 * PageViewLifecycleObserver to the owner's lifecycle. On leaving composition, the returned result
 * detaches that observer and switches its screen watching off.
 */
package com.sylarix.trainapp.ui.view

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sylarix.trainapp.common.AndroidBridge
import com.sylarix.trainapp.ui.model.TorlevoViewModel

internal class PageViewDisposableEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val pageViewState:MutableState<PageViewState>,
    private val androidBridge: AndroidBridge,
    private val torlevoViewModel: TorlevoViewModel,
    private val context: Context
) :(DisposableEffectScope) -> DisposableEffectResult{
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // 生命周期监听
        val observer = PageViewLifecycleObserver(
            pageViewState,
            androidBridge,
            torlevoViewModel,
            context
        )
        // addObserver replays the events up to the current state, so an observer added late still
        // receives ON_CREATE and ON_START.
        lifecycleOwner.lifecycle.addObserver(observer)
        return pageViewOnDispose(lifecycleOwner, observer)
    }
}

/**
 * 离开组合时移除生命周期监听
 */
internal fun pageViewOnDispose(lifecycleOwner: LifecycleOwner, observer: LifecycleEventObserver): DisposableEffectResult =
    object : DisposableEffectResult {
        override fun dispose() {
            // Removing the observer dispatches no ON_STOP, so screen callbacks registered at
            // ON_START are switched off explicitly on the next line.
            lifecycleOwner.lifecycle.removeObserver(observer)
            (observer as? PageViewLifecycleObserver)?.watchScreen(false)
        }
    }
