package com.sylarix.trainapp.ui.view.my

import com.sylarix.trainapp.service.CourseInfo

class CourseItemsContentType(private val items: List<CourseInfo>): (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        // Indexing throws on an out-of-range index; every item reports null content type.
        items[index]
        return null
    }
}
