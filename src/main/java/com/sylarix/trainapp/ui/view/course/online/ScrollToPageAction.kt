package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Can be passed wherever a () -> Unit callback is expected.
 */
internal class ScrollToPageAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // animateScrollToPage suspends, so each call launches a coroutine in the given scope.
        scope.launch {
            pagerState.animateScrollToPage(index)
        }
    }
}
