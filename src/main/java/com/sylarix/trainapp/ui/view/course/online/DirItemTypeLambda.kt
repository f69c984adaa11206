package com.sylarix.trainapp.ui.view.course.online

class DirItemTypeLambda(private val items: List<Any?>) : (index: Int) -> Any? {
    override fun invoke(it: Int): Any? {
        // Every item maps to a null content type.
        return when (items[it]) {

            else -> null
        }
    }

}
