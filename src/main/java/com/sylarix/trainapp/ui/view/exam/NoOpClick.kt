/*
 * A click handler whose invocation does nothing, for use wherever a () -> Unit callback is
 * required.
 */
package com.sylarix.trainapp.ui.view.exam

internal object NoOpClick : () -> Unit {
    override fun invoke() = Unit
}
