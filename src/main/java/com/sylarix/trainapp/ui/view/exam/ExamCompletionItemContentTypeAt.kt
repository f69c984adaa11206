/*
 * Adapts a per-item content-type function into a lookup by index over a fixed list.
 */
package com.sylarix.trainapp.ui.view.exam

class ExamCompletionItemContentTypeAt<T>(
    private val contentType: ((T) -> Any?),
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
