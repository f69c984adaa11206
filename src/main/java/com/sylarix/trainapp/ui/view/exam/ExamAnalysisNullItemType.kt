/*
 * Content-type function that returns null whatever item it is given.
 */
package com.sylarix.trainapp.ui.view.exam

object ExamAnalysisNullItemType : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
