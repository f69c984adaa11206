/*
 * Selection flag for one status option, unselected by default.
 */
package com.sylarix.trainapp.ui.view.find

internal data class StatusOption(
    val selected: Boolean = false
)
