package com.sylarix.trainapp.ui.view.exam

// No-op callback: the analysis view is read-only, so input changes are ignored.
internal object QuestionAnalysisCompletionCallback : (String) -> Unit {
    /**
     * The body is empty on purpose, so the text passed in is dropped.
     */
    override fun invoke(it: String) {

    }
}
