package com.sylarix.trainapp.ui.view.my

import com.sylarix.trainapp.ui.model.MyCommentViewModel

/** Reloads the personal evaluations when a search is submitted. */
@JvmInline
internal value class MyCommentSearchAction(private val myCommentViewModel: MyCommentViewModel) :
    Function1<String, Unit> {
    /**
     * The submitted text is ignored, and the query comes from the view model's stored search
     * string.
     */
    override fun invoke(it: String) {
        myCommentViewModel.getPersonalEvaluations()
    }
}
