/*
 * Turns a Throwable into a flat record of the class and method at the top of its stack, its
 * exception type, a device-tagged message and its full trace.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.deviceInfoInline

data class ErrorLog(
    val className: String? = "",
    val methodName: String? = "",
    val exceptionName: String? = "",
    val errMsg: String? = "",
    val stackTrace: String = ""
) {
    /**
     * The 1000-character cap applies after the device prefix is added, and first() throws if the
     * stack trace is empty.
     */
    constructor(e: Throwable) : this(
        e.stackTrace.first().className,
        e.stackTrace.first().methodName,
        e.javaClass.name,
        "(${deviceInfoInline()}) ${e.message}".take(1000),
        e.stackTraceToString()
    )
}
