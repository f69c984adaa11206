/*
 * Shows a PDF in a vertically scrolling jetpdfvue reader, with a page counter and an optional
 * full-screen toggle laid over the top and previous/next arrows laid over the bottom. The caller
 * owns the VerticalVueReaderState. This composable reads currentPage and pdfPageCount from it to
 * label the counter and to show or hide the arrows. It calls the state's prevPage and nextPage
 * from a remembered coroutine scope, then reports the resulting page through onPageChangedClick.
 * Each full-screen tap reports the flipped flag through onFullScreenClick.
 */
package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalleren.jetpdfvue.VerticalVueReader
import com.dalleren.jetpdfvue.state.VerticalVueReaderState
import kotlinx.coroutines.launch

@Composable
fun VerticalPdfReader(
    modifier: Modifier = Modifier,
    verticalVueReaderState: VerticalVueReaderState,
    onPageChangedClick: (Int) -> Unit = {},
    onFullScreenClick: ((Boolean) -> Unit)? = null,
) {
    // The flag is local, starts false and survives recomposition, so the first tap reports true.
    // The caller is told of each flip but has no parameter to set it.
    var isFullScreen by remember {
        mutableStateOf(false)
    }
    // The later Rows are drawn after the reader, so they sit on top of it and can use align within
    // the box.
    BoxWithConstraints(
        modifier = modifier,
    ) {
        // The scope is tied to this composition, so a launched page move is cancelled if the
        // reader leaves the screen.
        val coroutineScope = rememberCoroutineScope()
        // The counter, the full-screen button and both arrows share this style. The clip uses the
        // same small shape as the background and border, so the padding and click ripple applied
        // after it stay inside the rounded outline.
        val buttonModifier = Modifier
            .background(
                MaterialTheme.colorScheme.background.copy(alpha = .75f),
                MaterialTheme.shapes.small,
            )
            .border(
                1.dp,
                MaterialTheme.colorScheme.outline,
                MaterialTheme.shapes.small,
            )
            .clip(
                MaterialTheme.shapes.small,
            )
        val onBackground = MaterialTheme.colorScheme.onBackground
        VerticalVueReader(
            modifier = Modifier.fillMaxSize(),
            pdfContentModifier = Modifier.fillMaxSize(),
            pdfReaderState = verticalVueReaderState,
        )
        Row(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Reading the state here recomposes the label on every page change, for example "3 of
            // 12".
            Text(
                text = "${verticalVueReaderState.currentPage} of ${verticalVueReaderState.pdfPageCount}",
                modifier = buttonModifier.padding(10.dp)
            )
            // The weighted spacer takes the leftover width, pushing the full-screen button to the
            // far end of the row.
            Spacer(modifier = Modifier.weight(1f).fillMaxWidth())
            // Passing null removes the full-screen button entirely, not just its action.
            if (onFullScreenClick != null) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The flag is flipped before the callback, so the callback receives the new
                    // value.
                    IconButton(
                        onClick = {
                            isFullScreen = !isFullScreen
                            onFullScreenClick.invoke(isFullScreen)
                        },
                        modifier = buttonModifier,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Search,
                            contentDescription = "Full Screen",
                            tint = onBackground,
                        )
                    }
                }
            }
        }

        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // derivedStateOf re-evaluates when currentPage changes, but this Row recomposes only
            // when the boolean flips. On page 1 the previous arrow is hidden.
            val showPrevious by remember {
                derivedStateOf {
                    verticalVueReaderState.currentPage != 1
                }
            }
            val showNext by remember {
                derivedStateOf {
                    // For a one-page PDF, currentPage 1 equals pdfPageCount 1, so both arrows are
                    // hidden and only the placeholders remain.
                    verticalVueReaderState.currentPage != verticalVueReaderState.pdfPageCount
                }
            }
            if (showPrevious) {
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            // prevPage suspends, and currentPage is read only after it returns, so
                            // the callback gets the page actually reached.
                            verticalVueReaderState.prevPage()
                            onPageChangedClick.invoke(verticalVueReaderState.currentPage)
                        }
                    },
                    modifier = buttonModifier,
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowUp,
                        contentDescription = "Previous",
                        tint = onBackground,
                    )
                }
            } else {
                // Placeholder keeps the row layout stable when the button is hidden
                Spacer(
                    modifier = Modifier
                        .size(48.dp)
                        .background(Color.Transparent)
                )
            }

            Spacer(modifier = Modifier.weight(1f).fillMaxWidth())

            if (showNext) {
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            // Same order as the previous arrow: the page moves first, then the new
                            // currentPage is reported.
                            verticalVueReaderState.nextPage()
                            onPageChangedClick.invoke(verticalVueReaderState.currentPage)
                        }
                    },
                    modifier = buttonModifier,
                ) {
                    Icon(
                        imageVector = Icons.Filled.KeyboardArrowDown,
                        contentDescription = "Next",
                        tint = onBackground,
                    )
                }
            } else {
                // Mirrors the previous-side placeholder; 48dp matches the IconButton's default
                // size, so the remaining arrow does not shift when this one hides.
                Spacer(
                    modifier = Modifier
                        .size(48.dp)
                        .background(Color.Transparent)
                )
            }
        }
    }
}
