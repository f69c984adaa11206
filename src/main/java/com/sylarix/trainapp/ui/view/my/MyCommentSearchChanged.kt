package com.sylarix.trainapp.ui.view.my

import com.sylarix.trainapp.ui.model.MyCommentViewModel

/** Stores the typed search text in the view model. */
@JvmInline
internal value class MyCommentSearchChanged(private val myCommentViewModel: MyCommentViewModel) :
    Function1<String, Unit> {
    /**
     * Only stores the text; nothing reloads until a search is submitted.
     */
    override fun invoke(it: String) {
        myCommentViewModel.searchStr = it
    }
}
