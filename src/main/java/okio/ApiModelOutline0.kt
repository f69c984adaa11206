/*
 * Static helpers that do nothing, read a class's ClassValue entry (computed on first access), or
 * create an uncompleted CompletableFuture.
 */
package okio

import java.util.concurrent.CompletableFuture

object ApiModelOutline0 {
    @JvmStatic
    fun doNothing() {}

    @JvmStatic
    fun getFromClassValue(cache: ClassValue<*>, key: Class<*>): Any? = cache.get(key)

    @JvmStatic
    fun createCompletableFuture(): CompletableFuture<Any> = CompletableFuture()
}
