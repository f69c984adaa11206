/*
 * Maps an index to its item's content type; out-of-range indices throw.
 */
package com.sylarix.trainapp.ui.view.exam

class ExamAnalysisTypeOfItem(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
