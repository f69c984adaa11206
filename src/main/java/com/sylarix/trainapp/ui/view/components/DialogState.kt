/*
 * Immutable dialog settings: visibility, callbacks, which buttons show, and whether a mask tap or
 * back press closes it.
 */
package com.sylarix.trainapp.ui.view.components

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R

data class DialogState<T>(
    val visible: Boolean = false,
    val onConfirm: () -> Unit = {},
    val onDismiss: () -> Unit = {},
    val showClose: Boolean = false,
    val showCancel: Boolean = true,
    val maskClosable: Boolean = true,
    val backClosable: Boolean = true,
    val title: String? = null,
    val confirmText: String = App.context.getString(R.string.confirm),
    val cancelText: String = App.context.getString(R.string.cancel),
    /** 可夹带的额外数据 */
    val data: T? = null
)
