/*
 * One evaluation entry: its id, name, feedback method and optional feedback value.
 */
package com.sylarix.trainapp.ui.view.course.online

data class EvaluateItem(
    val feedbackMethod: String,
    val feedbackValue: String?,
    val itemId: Long,
    val itemName: String
)
