package com.sylarix.trainapp.ui.view.course.online

class DirItemKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (index: Int) -> Any {
    /**
     * Throws IndexOutOfBounds if the index is outside items.
     */
    override fun invoke(it: Int): Any {
        return key.invoke(it, items[it])
    }

}
