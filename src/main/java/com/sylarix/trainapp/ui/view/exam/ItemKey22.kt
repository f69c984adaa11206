package com.sylarix.trainapp.ui.view.exam

/**
 * Looks up an item by index and returns the non-null key for it.
 */
class ItemKey22(private val key: (Any?) -> Any, private val items: List<*>): (Int) -> Any {
  override fun invoke(p1: Int): Any {
    return key(items[p1])
  }
}
