/*
 * Root detection helpers: three checks look for an su binary by fixed paths, by the which command
 * and along PATH, and checkIsRoot ORs them with a library check.
 */
package com.sylarix.trainapp.common

import com.lahm.library.EasyProtectorLib
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import kotlin.io.readLines
import kotlin.text.Charsets

fun checkSuFile(): Boolean {
    val list =
        arrayOf("/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/")
    for (path in list) {
        val file = File(path + "su")
        if (file.exists()) {
            LogUtils.i("Security", "exist: ${file.absolutePath}")
            return true
        }
    }
    return false
}

/**
 * Runs `which su`; any output line counts as found, while failing to start the process counts as
 * not found.
 */
fun checkSuWhich(): Boolean {
    val cmds = arrayOf("which", "su")
    val process = try {
        Runtime.getRuntime().exec(cmds)
    } catch (e: IOException) {
        LogUtils.i("Security", "which not available: ${e.message}")
        return false
    }
    val result = InputStreamReader(process.inputStream, Charsets.UTF_8).readLines()
    LogUtils.i("Security", "result list: $result result.isNotEmpty() ${result.isNotEmpty()}")
    return result.isNotEmpty()
}

fun checkSuPath(): Boolean {
    val path = System.getenv("PATH")
    // Trailing empty segments are dropped, so "/a:/b:" yields [/a, /b]; an unset PATH leaves paths
    // null and the function returns false.
    val paths = path?.split(":".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
    paths?.forEach { dir ->
        if (File(dir, "su").exists()) {
            LogUtils.i("Security", "path has root: $dir")
            return true
        }
    }
    return false
}

fun checkIsRoot(): Boolean {
    return checkSuFile() || checkSuWhich() || checkSuPath() ||  EasyProtectorLib.checkIsRoot()
}
