/*
 * Turns a per-item key function into a key lookup by index over a fixed list.
 */
package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.service.QuestionItems

private class ItemKeyLookup(
    private val key: (QuestionItems) -> Any,
    private val items: List<QuestionItems>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
