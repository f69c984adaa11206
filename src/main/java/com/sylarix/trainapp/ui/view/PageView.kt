package com.sylarix.trainapp.ui.view

import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.sylarix.trainapp.common.AndroidBridge
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.ui.model.TorlevoViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

private const val TAG = "PageView"

private var uploadFiles: ValueCallback<Array<Uri>>? = null

@Composable
fun PageView(url: String, title: String, params: String = "", onBack: () -> Unit) {
    var pageState = rememberPageViewState(title = title, pageParams = params)
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val androidBridge = AndroidBridge(coroutineScope, context, pageState, onBack)

    LaunchedEffect(Unit) {
        LogUtils.i(TAG, "url: $url")
        LogUtils.i(TAG, "params: $params")
    }

    val state = rememberWebViewState(
        url,
    )

    // 选择图片的回调
    val pickMedia =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.GetContent(), onResult = { uri ->
            if (uri != null) {
                uploadFiles?.onReceiveValue(arrayOf(uri))
            } else {
                uploadFiles?.onReceiveValue(null)
            }
            uploadFiles = null
        })

    Scaffold(modifier = Modifier, topBar = {
        if (pageState.value.showTopBar) {

            TopBarCenter(topBarTitle = {
                topBarTitle(pageState)
            }, topBarNavigation = {
                topBarNavigation(pageState, onBack)
            }, topBarActions = { topBarActions(pageState, url, androidBridge) })
        }
    }, content = { padding ->
        WebView(modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .imePadding(), state = state, onCreated = { webView ->
            webView.settings.javaScriptEnabled = true
            webView.addJavascriptInterface(androidBridge, "AndroidBridge")
        }, client = remember { object : AccompanistWebViewClient() {} }, chromeClient = remember {
            object : AccompanistWebChromeClient() {
                override fun onShowFileChooser(
                    webView: android.webkit.WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    uploadFiles = filePathCallback
                    pickMedia.launch("image/*")
                    return true
                }
            }
        })
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Unspecified),
                contentAlignment = Alignment.TopStart
            ) {
                // 这是转圈
                CircularProgressIndicator(
                    Modifier
                        .width(40.dp)
                        .align(Alignment.Center),
                )

            }
        }

        val lifecycleOwner = LocalLifecycleOwner.current
        val torlevoViewModel: TorlevoViewModel = hiltViewModel()
        DisposableEffect(lifecycleOwner) {
            pageViewObserver(lifecycleOwner, pageState, androidBridge, torlevoViewModel, context)
        }
    })
}

@Composable
fun rememberPageViewState(
    showTopBar: Boolean = true,
    showBottomBar: Boolean = true,
    title: String,
    pageParams: String,
): MutableState<PageViewState> {
    return remember {
        mutableStateOf(
            PageViewState(
                showTopBar = showTopBar, showBottomBar = showBottomBar, title = title, pageParams = pageParams
            )
        )
    }
}
