/*
 * Invoking it calls refresh() on the held lecturer library view model.
 */
package com.sylarix.trainapp.ui.view.home.tools

import com.sylarix.trainapp.ui.model.home.tools.LecturerCloudLibraryViewModel

class LecturerCloudLibraryRefresh(private val viewModel: LecturerCloudLibraryViewModel) {
    operator fun invoke(query: String) {
        viewModel.refresh()
    }
}
