/*
 * Plain value holder grouping an exam status name, state and number.
 */
package com.sylarix.trainapp.ui.view.exam

data class Status(
    val name: String,
    val state: String,
    val num : Int
)
