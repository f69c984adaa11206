/*
 * Builds the address of a server-hosted mobile page and shows it in PageView. Caller parameters
 * are merged with login, theme, language and app fields from UserInfoViewModel and TrainDataStore.
 * The merged fields are added as a query string or as one JSON data parameter. Cookies stored for
 * the site host are pushed into the WebView CookieManager before the page opens.
 */
package com.sylarix.trainapp.ui.view

import android.webkit.CookieManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.toLanguage
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.HashMap

private const val TAG = "TrainPageView"

@Composable
fun TrainPageView(
    url: String,
    title: String,
    params: Map<String, String> = emptyMap(),
    /** 是否将参数打包到一个参数（data）中 */
    packageDataParam: Boolean = false,
    navController: NavHostController,
    onBack: () -> Unit = { navController.popBackStack() },
) {
    val userInfoViewModel: UserInfoViewModel = hiltViewModel()
    val loginInfo = userInfoViewModel.loginInfo
    val topUrl = TrainDataStore.getStringData("SITE", "https://training.example")
    val siteUrl = URL(URL(topUrl), "/mob/")

    // Copying keeps the caller's map untouched; the fixed keys below overwrite any caller entry
    // with the same name.
    val dataParams = HashMap(params)
    dataParams["appToken"] = loginInfo.value.id_token
    dataParams["trainCode"] = loginInfo.value.sys_student.trainCode
    dataParams["branchType"] = loginInfo.value.currentBranchType
    dataParams["theme"] = TrainDataStore.getStringData("THEME", "RED").lowercase()
    dataParams["locale"] = TrainDataStore.getStringData("LANGUAGE").toLanguage().serverCode
    dataParams["appFrom"] = "android"
    dataParams["appVersion"] = "1.7.26-20250327"
    // In packed mode the whole map becomes one URL-encoded JSON value under "data"; otherwise each
    // value is encoded but keys are used as given.
    val muitPrams = if (packageDataParam) {
        "?data=" + URLEncoder.encode(
            Gson().toJson(dataParams),
            StandardCharsets.UTF_8.toString()
        )
    } else {
        "?" + dataParams.entries.joinToString("&") { (key, value) ->
            "$key=${URLEncoder.encode(value, StandardCharsets.UTF_8.toString())}"
        }
    }
    // Only scheme and host are kept, so any port or path is dropped from the cookie address.
    val cookieUrl = siteUrl.protocol + "://" + siteUrl.host
    val jsonCookie = TrainDataStore.getStringCookie(siteUrl.host, "")
    LogUtils.i(TAG, "TrainPageView cookieUrl: $cookieUrl")
    LogUtils.i(TAG, "TrainPageView jsonCookie length: ${jsonCookie.length}")
    if (jsonCookie.isNotEmpty()) {
        // The stored string must be a JSON array; each element's toString is set as one cookie.
        val cookies = Gson().fromJson(jsonCookie, List::class.java)
        cookies.forEach {
            CookieManager.getInstance().setCookie(cookieUrl, it.toString())
            LogUtils.i(TAG, "TrainPageView $cookieUrl set cookie")
        }
    }
    val openUrl = URL(siteUrl, url).toString() + muitPrams

    // Keyed on Unit, this logs once when the page enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        LogUtils.i(TAG, "openUrl: ${URL(siteUrl, url)}")
    }
    PageView(openUrl, title, onBack = onBack)
}
