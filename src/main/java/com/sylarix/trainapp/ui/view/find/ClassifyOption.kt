/*
 * Selection flag for one classify option, unselected by default.
 */
package com.sylarix.trainapp.ui.view.find

internal data class ClassifyOption(
    val selected: Boolean = false
)
