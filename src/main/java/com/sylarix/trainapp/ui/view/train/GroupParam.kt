/*
 * Holds two string keys, each valued as its own name.
 */
package com.sylarix.trainapp.ui.view.train

object GroupParam {
    const val programCode = "programCode"
    const val groupCode = "groupCode"
}
