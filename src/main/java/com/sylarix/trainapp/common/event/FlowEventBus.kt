/*
 * Creates a shared flow per key on the first post or lookup and never removes it. Nothing is
 * replayed, so events posted before anyone collects are lost, and tryEmit drops an event once 64
 * are waiting for the slowest subscriber.
 */
package com.sylarix.trainapp.common.event

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * 事件总线：每种事件一条流，键是事件的简单类名
 */
object FlowEventBus {

    private val flows = ConcurrentHashMap<String, MutableSharedFlow<Event>>()

    private fun flowOf(key: String) = flows.getOrPut(key) { MutableSharedFlow(extraBufferCapacity = 64) }

    /**
     * 发送事件，不挂起，可在任意线程调用
     */
    fun post(event: Event) {
        flowOf(event.javaClass.simpleName).tryEmit(event)
    }

    fun getFlow(key: String): SharedFlow<Event> = flowOf(key)

    /**
     * 在生命周期至少为 minState 时接收 T 类型的事件
     */
    inline fun <reified T : Event> observe(owner: LifecycleOwner, minState: Lifecycle.State, crossinline action: (T) -> Unit) {
        owner.lifecycleScope.launch {
            // Collection stops when the owner drops below minState and restarts when it returns;
            // events posted in between are missed.
            owner.repeatOnLifecycle(minState) {
                getFlow(T::class.java.simpleName).collect {
                    // The type check is needed because classes with the same simple name in
                    // different packages share one flow.
                    if (it is T) action(it)
                }
            }
        }
    }
}
