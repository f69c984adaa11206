/*
 * Holds the navigation argument key named faqCode.
 */
package com.sylarix.trainapp.ui.view.find

// 导航参数定义
object FaqParams {
    const val faqCode = "faqCode"
}
