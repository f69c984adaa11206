/*
 * Turns a per-item key function into a lookup by index into items.
 */
package com.sylarix.trainapp.ui.view.exam

class ExamCompletionItemKeyAt<T>(
    private val key: ((T) -> Any),
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
