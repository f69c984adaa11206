/*
 * Holds the navigation argument key used for a case id.
 */
package com.sylarix.trainapp.ui.view.find

object CaseParam {
    const val id = "id"  // 案例id
}
