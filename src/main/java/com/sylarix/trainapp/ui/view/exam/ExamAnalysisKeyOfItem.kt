/*
 * Maps an index to its item's key; out-of-range indices throw.
 */
package com.sylarix.trainapp.ui.view.exam

class ExamAnalysisKeyOfItem(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
