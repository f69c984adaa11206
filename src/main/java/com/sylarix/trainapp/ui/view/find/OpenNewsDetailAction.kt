package com.sylarix.trainapp.ui.view.find

import androidx.navigation.NavHostController

import com.sylarix.trainapp.service.NewsItem

internal class OpenNewsDetailAction(
    private val navController: NavHostController,
    private val newsItem: NewsItem
) : () -> Unit {
    override fun invoke() {
        // The notice code is appended as a path segment, matching the detail route's noticeCode
        // argument.
        navController.navigate("mobile-find-detail/" + newsItem.noticeCode)
    }
}
