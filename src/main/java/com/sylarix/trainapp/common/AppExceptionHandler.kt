/*
 * Installs an app-wide uncaught exception handler for as long as this composable stays composed,
 * and puts back the earlier default handler when the activity's effect is disposed.
 */
@file:JvmName("GlobalExceptionHandlerKt")

package com.sylarix.trainapp.common

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

@Composable
fun AppExceptionHandler(activity: ComponentActivity) {
     val context = LocalContext.current

     // 创建异常处理器实例
     val previousHandler = remember { Thread.getDefaultUncaughtExceptionHandler() }
     // This is remembered after previousHandler, so the saved handler is the one in place before
     // GlobalExceptionHandler's init replaces the default; remember keeps both across
     // recompositions, so the handler is installed once per composition.
     val exceptionHandler = remember {
         GlobalExceptionHandler(context)
     }

     DisposableEffect(activity) {
         val supervisorJob = SupervisorJob()
         // Coroutine errors handed to this element go to the same handler, on whatever thread
         // reports them.
         val errorHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
             CoroutineExceptionHandler {
             override fun handleException(
                 _context: CoroutineContext,
                 exception: Throwable
             ) {
                 exceptionHandler.uncaughtException(
                     Thread.currentThread(),
                     exception
                 )
             }
         }

         // 在组件销毁时清理资源
         onDispose {
             supervisorJob.cancel()
             // The old handler is restored only while ours is still the default, so a handler
             // installed later is left in place.
             if (Thread.getDefaultUncaughtExceptionHandler() === exceptionHandler) {
                 Thread.setDefaultUncaughtExceptionHandler(previousHandler)
             }
         }
     }
 }
