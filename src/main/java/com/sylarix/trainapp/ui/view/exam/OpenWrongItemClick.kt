/*
 * Wraps a click handler and calls it unchanged when invoked.
 */
package com.sylarix.trainapp.ui.view.exam

class OpenWrongItemClick(
    private val onItemClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        onItemClick()
    }
}
