/*
 * Read states, each wrapping a string code; All uses an empty string.
 */
package com.sylarix.trainapp.ui.view.message

enum class ReadState(val readState: String) {
    /**
     * 全部
     */
    All(""),

    /**
     * 已读
     */

    Read("1"),

    /**
     * 未读
     */

    Unread("0"),

}
