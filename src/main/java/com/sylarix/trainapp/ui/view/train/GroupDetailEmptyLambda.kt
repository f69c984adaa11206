package com.sylarix.trainapp.ui.view.train

// Callback that intentionally does nothing.
internal object GroupDetailEmptyLambda : () -> Unit {
    /**
     * Deliberately empty, and one shared object, so every call does nothing.
     */
    override fun invoke() {

    }
}
