package com.sylarix.trainapp.ui.view

import android.webkit.WebView

/**
 * 页面视图状态.
 * */
data class PageViewState(
    /**
     * 是否显示topbar.
     * */
    var showTopBar: Boolean = true,
    /**
     * 是否显示左上角回退按钮.
     * */
    var showBack: Boolean = true,
    /**
     * 标题栏.
     * */
    var title: String = "",
    /**是否监听应用状态**/
    var isMonitorAppState:Boolean=false,
    /**是否监听截屏**/
    var isMonitorShots: Boolean = false,
    /**是否监听录屏**/
    var isMonitorCaptrue: Boolean = false,
    /**页面中的WebView**/
    var webView: WebView? = null,

    /**页面路由时传递的参数**/
    var pageParams: String = ""
)
