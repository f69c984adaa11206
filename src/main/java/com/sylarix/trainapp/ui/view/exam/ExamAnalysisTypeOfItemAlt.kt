/*
 * Turns a per-item content-type function into an index lookup over items.
 */
package com.sylarix.trainapp.ui.view.exam

class ExamAnalysisTypeOfItemAlt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
