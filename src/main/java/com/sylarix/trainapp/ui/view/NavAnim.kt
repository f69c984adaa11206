package com.sylarix.trainapp.ui.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

/**
 * 全屏页面的进出动画：从底部滑入，向底部滑出
 */
object NavAnim {
    fun animFullIn(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInVertically(animationSpec = tween(300)) { it }

    fun animFullOut(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutVertically(animationSpec = tween(300)) { it }
}
