// Stand-in for the live-streaming SDK's string extensions (not served by any registry): encodeToBase64
// is handed on to android.util.Base64, getString reads from the Application given to the SDK's init.
package com.pelrinex.foundationsdk.component.exts

import android.util.Base64
import com.easefun.polyv.livecommon.module.config.PLVLiveSDKConfig

fun String.encodeToBase64(flags: Int): String = Base64.encodeToString(toByteArray(), flags)

fun getString(resId: Int): String = PLVLiveSDKConfig.getParameter().application.getString(resId)
