/*
 * Pairs a name with a train-state string; both fields are required and immutable.
 */
package com.sylarix.trainapp.ui.view.train

data class TabClassData (
    val name: String,
    val trainState: String
)
