/*
 * Search-field change callback that holds a SpecialViewModel; each call replaces searchStr with
 * the full text it receives.
 */
package com.sylarix.trainapp.ui.view.live

import com.sylarix.trainapp.ui.model.home.tools.SpecialViewModel

/**
 * Only stores the typed text on the view model; it does not trigger a reload.
 */
class SpecialSearchTextChanged(private val viewModel: SpecialViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.searchStr = text
    }
}
