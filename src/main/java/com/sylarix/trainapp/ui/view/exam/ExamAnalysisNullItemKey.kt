/*
 * Item key function that ignores its argument and always returns null.
 */
package com.sylarix.trainapp.ui.view.exam

object ExamAnalysisNullItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
