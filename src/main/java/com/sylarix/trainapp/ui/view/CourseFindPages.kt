/*
 * Turns the discovery routes into screens: every wrapper reads its arguments from the back-stack
 * entry being composed through routeArguments and passes them on. FAQ, notice-detail and topic
 * routes reach native screens. Information, case, search and forum routes open site pages through
 * TrainPageView, which gets a path, a localized title and, where needed, the route argument as a
 * param.
 */
package com.sylarix.trainapp.ui.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.view.find.CaseParam
import com.sylarix.trainapp.ui.view.find.FAQDetail
import com.sylarix.trainapp.ui.view.find.FaqParams
import com.sylarix.trainapp.ui.view.find.FindDetail
import com.sylarix.trainapp.ui.view.find.FindDetailParam
import com.sylarix.trainapp.ui.view.find.aboutTopic.AboutPublishedTopic
import com.sylarix.trainapp.ui.view.find.aboutTopic.DiscussionsUnderTopic
import com.sylarix.trainapp.ui.view.find.aboutTopic.MoreTopic
import com.sylarix.trainapp.ui.view.find.aboutTopic.TopicDetailParam

/**
 * 发现相关路由的页面包装：从当前返回栈条目读取路由参数，再交给对应页面
 * (the course-detail wrapper CourseDetailPage stands with the other route wrappers in
 * ComposableSingletonsNavigationPageKt.kt)
 */

@Composable
fun FaqDetailPage(navController: NavHostController) {
    // The !! makes a missing faqCode throw during composition instead of opening the detail with
    // no code.
    FAQDetail(navController, routeArguments().getString(FaqParams.faqCode)!!)
}

@Composable
fun FindDetailPage(navController: NavHostController) {
    FindDetail(routeArguments().getString(FindDetailParam.noticeCode)!!, navController)
}

/**
 * 资讯详情：没有原生页面，打开 H5 页面
 */
@Composable
fun FindDetailPage1(navController: NavHostController) {
    // Takes the same noticeCode as FindDetailPage but shows the web page, forwarding the code
    // under the same key.
    TrainPageView(
        url = "pages/find/detail",
        title = stringResource(R.string.find_title_information),
        params = mapOf(FindDetailParam.noticeCode to routeArguments().getString(FindDetailParam.noticeCode)!!),
        navController = navController
    )
}

/**
 * 案例详情：没有原生页面，打开 H5 页面
 */
@Composable
fun FindCaseDetailPage(navController: NavHostController) {
    TrainPageView(
        url = "pages/find/case-detail",
        title = stringResource(R.string.find_title_case),
        params = mapOf(CaseParam.id to routeArguments().getString(CaseParam.id)!!),
        navController = navController
    )
}

@Composable
fun FindSearchPage(navController: NavHostController) {
    // Search and forum pages get no params; they open the site page as is.
    TrainPageView(
        url = "pages/find/search",
        title = stringResource(R.string.search_tips),
        navController = navController
    )
}

@Composable
fun ForumPage(navController: NavHostController) {
    TrainPageView(
        url = "pages/topic/topic-lists",
        title = stringResource(R.string.find_forum),
        navController = navController
    )
}

@Composable
fun MoreTopicPage(navController: NavHostController) {
    MoreTopic(navController)
}

@Composable
fun AboutPublishedTopicPage(navController: NavHostController) {
    AboutPublishedTopic(navController)
}

@Composable
fun DiscussionUnderTopicPage(navController: NavHostController) {
    // Only topicCode must be present; the name and counts fall back to empty strings, so a route
    // without them still opens the topic.
    val arguments = routeArguments()
    DiscussionsUnderTopic(
        topicCode = arguments.getString(TopicDetailParam.topicCode)!!,
        topicName = arguments.getString(TopicDetailParam.topicName) ?: "",
        discussionNum = arguments.getString(TopicDetailParam.discussionNum) ?: "",
        replyNum = arguments.getString(TopicDetailParam.replyNum) ?: "",
        navController = navController
    )
}
