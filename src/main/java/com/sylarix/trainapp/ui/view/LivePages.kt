/*
 * Gives each live, task, voting, special and rank route its screen; most wrappers only forward the
 * navController. LiveReplayPage reads its channel id from the route and takes no controller. The
 * two rank routes build RankCenter from a view model instead of the controller.
 */
package com.sylarix.trainapp.ui.view

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.view.live.Live
import com.sylarix.trainapp.ui.view.live.LiveHost
import com.sylarix.trainapp.ui.view.live.LiveReplay
import com.sylarix.trainapp.ui.view.live.RankCenter
import com.sylarix.trainapp.ui.view.live.Special
import com.sylarix.trainapp.ui.view.live.Tasks
import com.sylarix.trainapp.ui.view.live.Voting

// Page wrappers of the live, task, vote, special and rank routes that NavigationPage declares.

/** live-list */
@Composable
fun LiveListPage(navController: NavHostController) {
    Live(navController)
}

/**
 * live-replay/{channelId}: the route declares channelId a string, read here from the back-stack
 * entry this destination runs in; an id that is missing or not a number gives 0.
 */
@Composable
fun LiveReplayPage() {
    val channelId = routeArgument("channelId").toLongOrNull() ?: 0L
    LiveReplay(channelId)
}

/** live-host (debug page) */
@Composable
fun LiveHostPage(navController: NavHostController) {
    LiveHost(navController)
}

/** tasks-list */
@Composable
fun TasksListPage(navController: NavHostController) {
    Tasks(navController)
}

/** voting-center and mobile-voting-center */
@Composable
fun VotingCenter(navController: NavHostController) {
    // One wrapper serves both voting routes.
    Voting(navController)
}

/** special-list */
@Composable
fun SpecialListPage(navController: NavHostController) {
    Special(navController)
}

/** rank-center */
@Composable
fun RankCenterPage(navController: NavHostController) {
    // hiltViewModel() scopes the view model to this route's back-stack entry, so rank-center and
    // mobile-rank-group each get their own instance; the navController is not passed on.
    RankCenter(hiltViewModel())
}

/** mobile-rank-group (the home page's rank tool) */
@Composable
fun RankGroupPage(navController: NavHostController) {
    RankCenter(hiltViewModel())
}
