/*
 * Turns a per-item content type function, which may return null, into a lookup by index over a
 * fixed list.
 */
package com.sylarix.trainapp.ui.view.exam

import com.sylarix.trainapp.service.QuestionItems

private class ItemTypeLookupAlt(
    private val contentType: (QuestionItems) -> Any?,
    private val items: List<QuestionItems>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
