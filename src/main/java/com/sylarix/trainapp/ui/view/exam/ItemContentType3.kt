package com.sylarix.trainapp.ui.view.exam

/**
 * Turns an index into contentType(items[index]); an out-of-range index throws.
 */
class ItemContentType3(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
  override fun invoke(p1: Int): Any? {
    return contentType(items[p1])
  }
}
