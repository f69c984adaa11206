/*
 * Acts as a (String) -> Unit callback that ignores the text and calls viewModel.refresh().
 */
package com.sylarix.trainapp.ui.view.live

import com.sylarix.trainapp.ui.model.home.tools.SpecialViewModel

class SearchRefresh(private val viewModel: SpecialViewModel) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.refresh()
    }
}
