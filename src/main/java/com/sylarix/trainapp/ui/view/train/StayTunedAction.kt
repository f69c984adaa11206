/*
 * Stateless singleton callable that shows the stay_tuned string resource as a toast on every
 * invocation.
 */
package com.sylarix.trainapp.ui.view.train

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast

object StayTunedAction: () -> Unit {
    override fun invoke() {
        showToast(App.context.getString(R.string.stay_tuned))
    }
}
