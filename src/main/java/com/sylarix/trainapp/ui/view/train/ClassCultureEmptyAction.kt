/*
 * A private no-op callback object: invoking it does nothing.
 */
package com.sylarix.trainapp.ui.view.train

private object ClassCultureEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
