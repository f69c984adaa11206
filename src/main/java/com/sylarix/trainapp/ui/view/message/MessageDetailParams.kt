/*
 * Declares the message-id key as a compile-time string constant.
 */
package com.sylarix.trainapp.ui.view.message

object MessageDetailParams {
    const val msgId = "msgId"
}
