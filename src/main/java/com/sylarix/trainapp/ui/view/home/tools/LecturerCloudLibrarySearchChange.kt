/*
 * Invoking it writes the given search text into the view model's searchStr, replacing the earlier
 * value.
 */
package com.sylarix.trainapp.ui.view.home.tools

import com.sylarix.trainapp.ui.model.home.tools.LecturerCloudLibraryViewModel

class LecturerCloudLibrarySearchChange(private val viewModel: LecturerCloudLibraryViewModel) {
    operator fun invoke(query: String) {
        viewModel.searchStr = query
    }
}
