// Stand-in for the live-streaming SDK's string extension encodeToBase64 (not served by any registry),
// handed on to android.util.Base64.
package com.pelrinex.foundationsdk.component.exts

import android.util.Base64

fun String.encodeToBase64(flags: Int): String = Base64.encodeToString(toByteArray(), flags)
