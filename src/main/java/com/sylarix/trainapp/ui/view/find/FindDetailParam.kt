/*
 * Holds the navigation argument key named noticeCode.
 */
package com.sylarix.trainapp.ui.view.find

object FindDetailParam {
    const val noticeCode = "noticeCode"  // 通知id
}
