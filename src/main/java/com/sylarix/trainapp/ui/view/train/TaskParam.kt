/*
 * Holds three string keys, each valued as its own name.
 */
package com.sylarix.trainapp.ui.view.train

object TaskParam {
    const val scheduleCode = "scheduleCode"
    const val programCode = "programCode"
    const val data = "data"
}
