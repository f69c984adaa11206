/*
 * Plain value holder pairing a tab name with its tab string.
 */
package com.sylarix.trainapp.ui.view.find

internal data class TabData(val name: String, val tab: String)
