/*
 * Selection flag for one sort option, unselected by default.
 */
package com.sylarix.trainapp.ui.view.find

internal data class SortOption(
    val selected: Boolean = false
)
