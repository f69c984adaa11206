/*
 * Reads route arguments for the composed destination and opens web pages from them. routeArguments
 * gives Bundle.EMPTY when the current owner is not a NavBackStackEntry, so every lookup then reads
 * as missing. decodeRouteValue turns an absent or non-Base64 value into an empty string. H5View
 * and H5ScormPage show a raw address through PageView, while H5ViewPage goes through
 * TrainPageView.
 */
package com.sylarix.trainapp.ui.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import okio.ByteString.Companion.decodeBase64
import kotlin.text.Charsets

/**
 * Route arguments of the destination being composed: NavHost provides each destination's
 * NavBackStackEntry as the LocalViewModelStoreOwner.
 */
@Composable
internal fun routeArguments(): Bundle =
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments ?: Bundle.EMPTY

/** A route argument of the destination being composed; a missing one reads as "". */
@Composable
internal fun routeArgument(key: String): String = routeArguments().getString(key).orEmpty()

/**
 * Route values encoded with Base64 (URL-safe) so their slashes and query characters fit in one
 * segment.
 */
private fun String?.decodeRouteValue(): String = this?.decodeBase64()?.string(Charsets.UTF_8) ?: ""

/**
 * "h5-view/{encodedUrl}": a full web address (banner, live page, local playback page); the page
 * sets its own title through the JS bridge.
 */
@Composable
fun H5View(navController: NavHostController) {
    val arguments = routeArguments()
    // A missing or malformed encodedUrl yields an empty url rather than an exception.
    val url = arguments.getString("encodedUrl").decodeRouteValue()
    PageView(url, title = "", onBack = { navController.popBackStack() })
}

/**
 * "h5-view/{encodedUrl}/{title}": a page of the training site under /mob/, opened with the user's
 * parameters and cookies.
 */
@Composable
fun H5ViewPage(navController: NavHostController) {
    val arguments = routeArguments()
    val url = arguments.getString("encodedUrl").decodeRouteValue()
    // The title is not Base64 encoded, so it is read as is; a missing one is empty.
    val title = arguments.getString("title") ?: ""
    TrainPageView(url = url, title = title, navController = navController)
}

/**
 * "h5-scorm-view/{encodedUrl}/{title}/{paramsJson}": the SCORM player; the page asks for the
 * decoded parameters through the bridge's loadScormParams.
 */
@Composable
fun H5ScormPage(navController: NavHostController) {
    val arguments = routeArguments()
    val url = arguments.getString("encodedUrl").decodeRouteValue()
    val title = arguments.getString("title") ?: ""
    // paramsJson is decoded the same way, so a bad value gives PageView an empty string rather
    // than failing.
    val params = arguments.getString("paramsJson").decodeRouteValue()
    PageView(url, title, params, onBack = { navController.popBackStack() })
}
