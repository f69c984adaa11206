package com.sylarix.trainapp.common.event

import com.sylarix.trainapp.service.ErrorLog

/**
 * 异常上报，上报结束后执行 callback
 */
class ErrorReportEvent(val errorLog: ErrorLog, val callback: () -> Unit) : Event()
