/*
 * Shows a web page in a WebView under an optional top bar, with a centered spinner on top while
 * the page loads. A remembered PageViewState is shared by the top-bar pieces and by AndroidBridge,
 * which page scripts reach under the name "AndroidBridge". The WebView is stored into that state
 * when it is created. File inputs on the page open the system content picker limited to images,
 * and the result goes back through the file-level uploadFiles callback. A lifecycle observer built
 * from the state, the bridge and a Hilt view model is attached while the page is shown.
 */
package com.sylarix.trainapp.ui.view

import android.content.Context
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.sylarix.trainapp.common.AndroidBridge
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.ui.model.TorlevoViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

private const val TAG = "PageView"

/**
 * Holds the WebView's pending file callback from onShowFileChooser until the picker returns. Being
 * file-level, it is shared by every PageView, and it is cleared after each result so one callback
 * is answered at most once.
 */
internal var uploadFiles: ValueCallback<Array<Uri>>? = null

@Composable
fun PageView(url: String, title: String, params: String = "", onBack: () -> Unit) {
    // Created once per composition entry and shared by the top bar, the bridge and onCreated, so a
    // change made by one of them is seen by the others.
    var pageState = rememberPageViewState(title = title, pageParams = params)
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // Not wrapped in remember, so a new bridge is built on each recomposition.
    val androidBridge = AndroidBridge(coroutineScope, context, pageState, onBack)

    LaunchedEffect(Unit) {
        LogUtils.i(TAG, "url: ${url.substringBefore('?')}")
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

    // The bar is shown only when showTopBar is true. Because the state is read here, changing it
    // recomposes the bar.
    Scaffold(modifier = Modifier, topBar = {
        if (pageState.value.showTopBar) {

            TopBarCenter(title = {
                topBarTitle(pageState)
            }, navigationIcon = {
                topBarNavigation(pageState, onBack)
            }, menuIcon = { topBarActions(pageState, url, androidBridge) })
        }
    }, content = { padding ->
        WebView(modifier = Modifier
            .padding(padding)
            .fillMaxSize()
            .imePadding(), state = state, onCreated = { webView ->
            webView.settings.javaScriptEnabled = true
            // 桥接回调和课件参数都经由这个 WebView 执行脚本
            pageState.value.webView = webView
            webView.addJavascriptInterface(androidBridge, "AndroidBridge")
        }, client = remember { object : AccompanistWebViewClient() {} }, chromeClient = remember {
            // Remembered so the same client, and the same overridden chooser, survives
            // recomposition.
            object : AccompanistWebChromeClient() {
                /**
                 * fileChooserParams is ignored, so every file input is offered images only.
                 */
                override fun onShowFileChooser(
                    webView: android.webkit.WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: WebChromeClient.FileChooserParams?
                ): Boolean {
                    // The callback must be stored before launching, because the picker result
                    // reads it from uploadFiles.
                    uploadFiles = filePathCallback
                    pickMedia.launch("image/*")
                    // Returning true tells the WebView that this client will answer the callback.
                    return true
                }
            }
        })
        if (state.isLoading) {
            // Declared after the WebView in the same content, so it is drawn over the page until
            // loading ends.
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
            // The effect is keyed on lifecycleOwner, so the observer is rebuilt when the owner
            // changes, and the returned result disposes of it.
            pageViewObserver(lifecycleOwner, pageState, androidBridge, torlevoViewModel, context)
        }
    })
}

@Composable
fun rememberPageViewState(
    showTopBar: Boolean = true,
    showBack: Boolean = true,
    title: String,
    pageParams: String,
): MutableState<PageViewState> {
    // Has no keys, so later changes to title or pageParams do not reset the state.
    return remember {
        mutableStateOf(
            PageViewState(
                showTopBar = showTopBar, showBack = showBack, title = title, pageParams = pageParams
            )
        )
    }
}

/**
 * 顶栏标题：H5 可经 webTitle 改写
 */
@Composable
internal fun topBarTitle(pageState: MutableState<PageViewState>) {
    // Long titles are cut to one line with an ellipsis.
    Text(
        text = pageState.value.title,
        fontSize = 18.sp,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}

/**
 * 顶栏返回按钮，showBack 为 false 时不显示
 */
@Composable
internal fun topBarNavigation(pageState: MutableState<PageViewState>, onBack: () -> Unit) {
    if (pageState.value.showBack) {
        Icon(
            imageVector = Icons.Filled.KeyboardArrowLeft,
            contentDescription = "Back",
            modifier = Modifier.clickable { onBack() }
        )
    }
}

/**
 * 顶栏右侧：重新加载页面
 */
@Composable
internal fun topBarActions(pageState: MutableState<PageViewState>, url: String, androidBridge: AndroidBridge) {
    Icon(
        imageVector = Icons.Filled.Refresh,
        contentDescription = "Reload",
        modifier = Modifier.clickable {
            LogUtils.i(TAG, "reload: ${url.substringBefore('?')}")
            // Loads the original url, including its query, rather than the current page. Before
            // onCreated has stored the WebView, the click does nothing.
            pageState.value.webView?.loadUrl(url)
        }
    )
}

/**
 * 页面的生命周期监听，离开时移除
 */
internal fun DisposableEffectScope.pageViewObserver(
    lifecycleOwner: LifecycleOwner,
    pageViewState: MutableState<PageViewState>,
    androidBridge: AndroidBridge,
    torlevoViewModel: TorlevoViewModel,
    context: Context
): DisposableEffectResult =
    PageViewDisposableEffect(lifecycleOwner, pageViewState, androidBridge, torlevoViewModel, context)(this)
