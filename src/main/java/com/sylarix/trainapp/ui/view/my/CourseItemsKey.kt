package com.sylarix.trainapp.ui.view.my

import com.sylarix.trainapp.service.CourseInfo

class CourseItemsKey(private val key: (Int, CourseInfo) -> Any, private val items: List<CourseInfo>): (Int) -> Any {
    /**
     * Passes the index and its item to key; index must be in range.
     */
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
