/*
 * Drives a horizontal PDF pager from a slider. The slider value is held in saveable state and
 * truncated to an integer page, and an effect animates the pager to that page each time the
 * integer changes. Drawing and input are handed to CustomSlider, which gets the local value, the
 * reader's current page and a range from 0 to the page count.
 */
package com.dalleren.jetpdfvue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dalleren.jetpdfvue.state.HorizontalVueReaderState

/**
 * Slider for horizontal viewer
 */
@Composable
fun VueHorizontalSlider(
    modifier: Modifier = Modifier,
    horizontalVueReaderState: HorizontalVueReaderState,
    onValueChange: (Float) -> Unit = { },
    onValueChangeFinished: () -> Unit = { },
    gap: Int = 1,
    showIndicator: Boolean = false,
    showLabel : Boolean = false,
    enabled: Boolean = true,
    thumb: @Composable (Int) -> Unit = {
        Spacer(
            modifier = Modifier.Companion
                .size(4.dp)
                .shadow(1.dp, CircleShape, clip = false)
                .background(color = Color.White, shape = CircleShape)
        )
    },
    track: @Composable (SliderPositions) -> Unit = { sliderPositions ->
        SliderDefaults.Track(
            colors = SliderDefaults.colors(
                inactiveTrackColor = Color.Companion.Transparent,
                activeTrackColor = Color.Companion.Transparent
            ),
            sliderPositions = sliderPositions
        )
    },
    indicator: @Composable (Int) -> Unit = { Text(text = it.toString()) },
    label: @Composable (Int) -> Unit = { Text(text = it.toString()) }
) {
    // Starts at 0f and survives configuration changes through rememberSaveable. It changes only in
    // the onValueChange lambda below.
    var sliderState by rememberSaveable { mutableStateOf(0f) }
    // Page to scroll to, derived from the slider position
    val moveToPage by remember(sliderState) { derivedStateOf { sliderState.toInt() } }
    // Keyed on the integer page, so the effect restarts only when that page changes. For example,
    // dragging from 2.1 to 2.9 keeps page 2 and starts no new scroll. Reaching 3.0 cancels the
    // running effect and starts one that scrolls to page 3.
    LaunchedEffect(moveToPage) {
        // Suspends until the animation ends or the effect is cancelled by a new key.
        horizontalVueReaderState.pagerState.animateScrollToPage(moveToPage)
    }
    // currentPage is passed as a lambda, so it is read only when CustomSlider calls it. The value
    // change updates local state first and then notifies the caller.
    CustomSlider(
        modifier = modifier,
        increasingValue = sliderState,
        currentValue = { horizontalVueReaderState.currentPage },
        valueRange = 0f .. horizontalVueReaderState.pdfPageCount.toFloat(),
        onValueChange = {
            sliderState = it
            onValueChange(it)
        },
        onValueChangeFinished = onValueChangeFinished,
        gap = gap,
        showIndicator = showIndicator,
        showLabel = showLabel,
        thumb = thumb,
        track = track,
        indicator = indicator,
        label = label,
        enabled = enabled
    )
}
