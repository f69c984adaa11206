/*
 * Singleton confirm action for the logout dialog that calls the shared logout function.
 */
package com.sylarix.trainapp.ui.view.my

import com.sylarix.trainapp.common.logout

internal object AppSettingsLogoutConfirm : () -> Unit {
    override fun invoke() {
        logout()
    }
}
