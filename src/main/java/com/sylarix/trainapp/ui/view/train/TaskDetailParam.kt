/*
 * Holds three string keys, each valued as its own name.
 */
package com.sylarix.trainapp.ui.view.train

object TaskDetailParam {
    const val programCode = "programCode"
    const val stageCode = "stageCode"
    const val dueStartTime = "dueStartTime"
}
