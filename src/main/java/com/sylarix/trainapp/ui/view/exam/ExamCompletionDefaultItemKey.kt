package com.sylarix.trainapp.ui.view.exam

/**
 * A function object that ignores its argument and always returns null as the key.
 */
object ExamCompletionDefaultItemKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}
