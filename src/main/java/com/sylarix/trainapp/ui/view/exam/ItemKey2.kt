package com.sylarix.trainapp.ui.view.exam

/**
 * Turns an index into key(items[index]); an out-of-range index throws.
 */
class ItemKey2(private val key: (Any?) -> Any, private val items: List<*>): (Int) -> Any {
  override fun invoke(p1: Int): Any {
    return key(items[p1])
  }
}
