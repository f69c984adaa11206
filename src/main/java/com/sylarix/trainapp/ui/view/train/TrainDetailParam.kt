/*
 * Holds the programCode key name as a shared compile-time constant.
 */
package com.sylarix.trainapp.ui.view.train

object TrainDetailParam {
    const val programCode = "programCode"
}
