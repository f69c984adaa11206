/*
 * Extensions that find the hosting Activity behind any Context and switch its window between
 * immersive and normal system-bar modes. setScreenOrientation chooses between the two modes, and
 * both modes first resolve the Activity through findActivity.
 */
package com.sylarix.trainapp.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Walks down the chain of ContextWrapper base contexts until it reaches an Activity. It returns
 * null when the chain ends in some other context, as an Application does.
 */
fun Context.findActivity(): Activity? {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.findActivity()
        else -> null
    }
}

fun Context.setScreenOrientation(orientation: Int) {
    val activity = findActivity() ?: return
    activity.requestedOrientation = orientation
    // Only the exact SCREEN_ORIENTATION_LANDSCAPE value hides the bars. Sensor or reverse
    // landscape values fall through and show them.
    if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        hideSystemUi()
    } else {
        showSystemUi()
    }
}

fun Context.hideSystemUi() {
    val activity = findActivity() ?: return
    val window = activity.window ?: return
    // Letting content draw behind the bars keeps the layout from leaving gaps where the hidden
    // bars were.
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val windowInfoController = WindowInsetsControllerCompat(window, window.decorView)
    windowInfoController.apply {
        hide(WindowInsetsCompat.Type.systemBars())
        // A swipe brings the bars back only for a while; they then hide again on their own.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    // This checks the receiver, not the Activity that was found, so a wrapped context skips
    // enableEdgeToEdge.
    if (this is ComponentActivity) {
        enableEdgeToEdge()
    }
}

fun Context.showSystemUi() {
    val activity = findActivity() ?: return
    val window = activity.window ?: return
    WindowCompat.setDecorFitsSystemWindows(window, true)
    val windowInfoController = WindowInsetsControllerCompat(window, window.decorView)
    windowInfoController.apply {
        show(WindowInsetsCompat.Type.systemBars())
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
    }

    if (this is ComponentActivity) {
        enableEdgeToEdge()
    }
}
