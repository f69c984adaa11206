/*
 * Navigates to the detail screen by appending the item's notice code to the route.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.navigation.NavHostController

import com.sylarix.trainapp.service.NewsItem

/**
 * 打开资讯详情
 */
internal fun openNews(navController: NavHostController, newsItem: NewsItem) {
    navController.navigate("mobile-find-detail/" + newsItem.noticeCode)
}
