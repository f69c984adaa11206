/*
 * Binds one lecturer to a callback, and invoking it calls the callback with that lecturer.
 */
package com.sylarix.trainapp.ui.view.home.tools

import com.sylarix.trainapp.service.LecturerInfo

class LecturerListItemClick(
    private val onClick: (LecturerInfo) -> Unit,
    private val lecturerInfo: LecturerInfo
) {
    operator fun invoke() {
        onClick(lecturerInfo)
    }
}
