// Stand-in for EasyProtectorLib (com.lahm.library), which no registry serves: the two checks the app calls,
// answered from the Build values and files that the host reports.
package com.lahm.library

import android.content.Context
import android.os.Build
import java.io.File

fun interface EmulatorCheckCallback {
    fun findEmulator(emulatorInfo: String)
}

object EasyProtectorLib {

    @JvmStatic
    fun checkIsRoot(): Boolean =
        Build.TAGS?.contains("test-keys") == true ||
            listOf("/system/app/Superuser.apk", "/system/xbin/su", "/system/bin/su").any { File(it).exists() }

    /**
     * Counts the signs of an emulator, reports them as "suspectCount = N" to the callback and answers
     * whether they are beyond doubt (more than three).
     */
    @JvmStatic
    fun checkIsRunningInEmulator(context: Context, callback: EmulatorCheckCallback?): Boolean {
        val signs = listOf(
            "hardware" to Build.HARDWARE.orEmpty().let { it.contains("goldfish") || it.contains("ranchu") || it.contains("vbox") },
            "fingerprint" to Build.FINGERPRINT.orEmpty().let { it.startsWith("generic") || it.contains("emulator") },
            "model" to Build.MODEL.orEmpty().let { it.contains("Emulator") || it.contains("Android SDK built for") },
            "brand" to (Build.BRAND.orEmpty().startsWith("generic") && Build.DEVICE.orEmpty().startsWith("generic")),
            "product" to Build.PRODUCT.orEmpty().let { it.contains("sdk") || it.contains("emulator") },
            "camera" to !context.packageManager.hasSystemFeature("android.hardware.camera"),
        )
        val count = signs.count { it.second }
        callback?.findEmulator(signs.joinToString("\n", postfix = "\nsuspectCount = $count") { "${it.first} = ${it.second}" })
        return count > 3
    }
}
