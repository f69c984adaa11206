/*
 * String toast helper with per-text debouncing: a shared map records when each text was last
 * shown, and repeats within 300 ms are dropped before the toast is shown on the main thread.
 */
package com.sylarix.trainapp.common

import android.os.Looper
import android.widget.Toast
import com.sylarix.trainapp.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

const val debounceMS = 300//防抖时间

val debounceMap = HashMap<String, Long>()//防抖记录每条文字上次显示的时间

//字符串使用toast
fun String.showToast(duration: Int = Toast.LENGTH_SHORT, isDebounce: Boolean = true) {
    synchronized(debounceMap) {
        //防抖自动去重，不在独立方法中
        if (isDebounce) {
            val time = System.currentTimeMillis()
            val lastTime = debounceMap[this] ?: 0
            // A skipped call returns before the timestamp update, so the window counts from the
            // last shown toast: shown at 1000, a call at 1200 is dropped and one at 1350 is shown.
            if (time - lastTime < debounceMS) {
                return
            }
        }
        debounceMap[this] = System.currentTimeMillis()
    }


    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(App.context, this, duration).show()
    } else {
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(App.context, this@showToast, duration).show()
        }
    }
}

//普通函数形式的toast
fun showToast(text: String) = text.showToast()
