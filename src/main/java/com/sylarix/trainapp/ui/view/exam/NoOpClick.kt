package com.sylarix.trainapp.ui.view.exam

/**
 * Click handler that deliberately does nothing when invoked.
 */
private object NoOpClick : () -> Unit {
    override fun invoke() = Unit
}
