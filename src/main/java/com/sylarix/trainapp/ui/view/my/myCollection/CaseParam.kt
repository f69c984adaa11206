/*
 * Holds the string "id" as a compile-time constant for shared use.
 */
package com.sylarix.trainapp.ui.view.my.myCollection

object CaseParam {
    const val id = "id"
}
