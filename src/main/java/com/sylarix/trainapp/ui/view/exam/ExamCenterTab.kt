/*
 * Holds a tab's display name together with its data category code.
 */
package com.sylarix.trainapp.ui.view.exam

data class ExamCenterTab(val name: String, val dataCate: String) {
}
