package com.sylarix.trainapp.ui.view.exam

/**
 * Data class: equality, hashCode and copy use both name and type.
 */
data class ExamAnalysisTab(val name: String, val type: String)
