/*
 * Holds two strings, name and tab, with generated equality and copy.
 */
package com.sylarix.trainapp.ui.view.my.myCollection

data class TabData(
    val name: String,
    val tab: String
)
