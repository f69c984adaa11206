/*
 * Click handler that moves a pager to page index 2. It launches in the supplied scope because
 * scrollToPage is a suspend function.
 */
package com.sylarix.trainapp.ui.view.course

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToSecondPage(
    private val scope: CoroutineScope,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            // scrollToPage jumps without animation, and offset 0f aligns the page start exactly.
            pagerState.scrollToPage(
                2,
                pageOffsetFraction = 0f
            )
        }
    }
}
