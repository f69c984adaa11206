/*
 * Holds two constant string keys, msg and data, for shared use.
 */
package com.sylarix.trainapp.ui.view.scan

object ScanParam {
    const val msg: String = "msg"
    const val data: String = "data"
}
