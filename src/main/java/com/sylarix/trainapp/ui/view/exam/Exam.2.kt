package com.sylarix.trainapp.ui.view.exam

/**
 * Data class: equality, hashCode and copy use both name and Type.
 */
data class Exam(val name: String, val Type: String)
