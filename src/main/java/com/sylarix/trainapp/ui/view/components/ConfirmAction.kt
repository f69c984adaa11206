/*
 * Wraps a confirm callback in a function object whose every invocation forwards to it.
 */
package com.sylarix.trainapp.ui.view.components

internal class ConfirmAction(private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() = onConfirm()
}
