/*
 * Wraps android.util.Log so that every level writes only when the app's debug flag reads as true.
 */
package com.sylarix.trainapp.common

import android.util.Log
import com.sylarix.trainapp.App

/**
 * 日志处理
 */
object LogUtils {
    fun i(tag: String?, msg: String) {
        if (!printLog()) {
            return
        }
        Log.i(tag, msg)
    }

    fun d(tag: String?, msg: String) {
        if (!printLog()) {
            return
        }
        Log.d(tag, msg)
    }

    fun e(tag: String?, msg: String) {
        if (!printLog()) {
            return
        }
        Log.e(tag, msg)
    }

    /**
     * This overload passes the throwable on, so its stack trace is logged with the message.
     */
    fun e(tag: String?, msg: String, tr: Throwable?) {
        if (!printLog()) {
            return
        }
        Log.e(tag, msg, tr)
    }

    fun w(tag: String?, msg: String) {
        if (!printLog()) {
            return
        }
        Log.w(tag, msg)
    }

    fun w(tag: String?, msg: String, tr: Throwable?) {
        if (!printLog()) {
            return
        }
        Log.w(tag, msg, tr)
    }

    /**
     * Every logging method checks this first, so with the flag off all output is dropped.
     */
    private fun printLog(): Boolean {
        return App.debug.toBoolean()
    }
}
