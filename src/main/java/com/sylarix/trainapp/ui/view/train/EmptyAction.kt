/*
 * Stateless singleton callback that does nothing, for slots that need a non-null action.
 */
package com.sylarix.trainapp.ui.view.train

internal object EmptyAction : Function0<Unit> {
    override fun invoke() {}
}
