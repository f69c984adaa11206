/*
 * Carries an optional array of URIs as an event; results defaults to null.
 */
package com.sylarix.trainapp.common.event

import android.net.Uri

class WebViewUploadEvent(val results: Array<Uri>? = null) : Event()
