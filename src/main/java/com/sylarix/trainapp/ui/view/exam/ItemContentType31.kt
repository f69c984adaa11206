package com.sylarix.trainapp.ui.view.exam

/**
 * Resolves an index to an item, then returns contentType for that item.
 */
class ItemContentType31(private val contentType: (Any?) -> Any?, private val items: List<*>):(Int) -> Any? {
  override fun invoke(p1: Int): Any? {
    return contentType(items[p1])
  }
}
