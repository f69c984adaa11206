/*
 * A function object that accepts any argument, ignores it, and returns null.
 */
package com.sylarix.trainapp.ui.view.exam

object DefaultItemLambda29: (Any?) -> Nothing?{
  override fun invoke(p1: Any?): Nothing? {
    return null
  }
}
