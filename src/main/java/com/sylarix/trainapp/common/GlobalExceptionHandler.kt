/*
 * Handles thrown errors in one place. It logs each error, turns network and TLS failures into a
 * localized network message with an error code, and shows the message as a toast. In debug builds
 * it also copies the stack trace to the clipboard. Errors that are not network, HTTP or
 * RuntimeExecutionException are sent on FlowEventBus with a callback that restarts the app.
 */
package com.sylarix.trainapp.common

import android.content.Context
import com.google.android.gms.tasks.RuntimeExecutionException
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.ErrorReportEvent
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.service.ErrorLog
import java.lang.Thread.UncaughtExceptionHandler
import java.net.SocketException
import java.net.UnknownHostException
import java.security.cert.CertPathValidatorException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import retrofit2.HttpException

/**
 * Creating an instance registers it as the thread default handler.
 */
class GlobalExceptionHandler(private val appContext: Context) : UncaughtExceptionHandler {
    /**
     * Property initializers run before the init block, so this field captures the handler that was
     * the default before this one.
     */
    private val defaultExceptionHandler: UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    init {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // A throwable with no message falls back to the generic string resource.
        var message = e.message ?: App.context.getString(R.string.global_error_undifined)
        LogUtils.e(this.javaClass.name, "global handler error log", e)
        val httpError = e is HttpException
        if (e is HttpException) {
            // The error body is appended to the message. If there is no body, string interpolation
            // appends the text null.
            val errorBody = e.response()?.errorBody()?.string()
            message += ": $errorBody"
            LogUtils.e(this.javaClass.name, "http error body: $errorBody")
        } else if (e is SocketException) {
            // The codes 1 to 5 tell apart socket, unknown host, peer unverified, certificate path
            // and handshake failures, all of which share one network string.
            message = App.context.getString(R.string.global_error_network) + "[ErrCode:1]"
        } else if (e is UnknownHostException) {
            message = App.context.getString(R.string.global_error_network) + "[ErrCode:2]"
        } else if (e is SSLPeerUnverifiedException) {
            message = App.context.getString(R.string.global_error_network) + "[ErrCode:3]"
        } else if (e is CertPathValidatorException) {
            message = App.context.getString(R.string.global_error_network) + "[ErrCode:4]"
        } else if (e is SSLHandshakeException) {
            message = App.context.getString(R.string.global_error_network) + "[ErrCode:5]"
        }
        showToast(message)


        val errMsg = e.stackTraceToString()
        // The full stack trace is copied to the clipboard only when the debug flag reads as true.
        if (App.debug.toBoolean()) {
            copyToClipboard(errMsg, App.context.getString(R.string.global_copy_err_to_clipboard))
        }
        // HTTP, network, TLS and RuntimeExecutionException errors end after the toast. All other
        // errors post a report, and restartApp runs only if the event's receiver invokes the
        // callback.
        if (!httpError && e !is SocketException && e !is UnknownHostException && e !is SSLPeerUnverifiedException && e !is CertPathValidatorException && e !is SSLHandshakeException && e !is RuntimeExecutionException) {
            // 发送错误报告给前端页面
            FlowEventBus.post(
                ErrorReportEvent(
                    ErrorLog(e)
                ) {
                    LogUtils.e(GlobalExceptionHandler::class.java.name, "not http error, restart app")
                    restartApp()
                }
            )
        }
    }


}
