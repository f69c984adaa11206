/*
 * Calling this object opens the detail route for the notice it was built with, keyed by its notice
 * code.
 */
package com.sylarix.trainapp.ui.view.my.myCollection

import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.NewsItem

class MyCollectedNoticeClick(
    private val navController: NavHostController,
    private val newsItem: NewsItem
) {
    operator fun invoke() {
        navController.navigate("mobile-find-detail/${newsItem.noticeCode}")
    }
}
