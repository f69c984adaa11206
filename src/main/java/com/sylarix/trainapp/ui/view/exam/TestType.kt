/*
 * Plain value holder pairing a test type name with its type string.
 */
package com.sylarix.trainapp.ui.view.exam

data class TestType(
    val name: String,
    val testType: String
)
