/*
 * Draws a Material 3 slider in a column, optionally with an indicator above it and a row of the
 * range's end values below it. It keeps no state: drags go straight to onValueChange, and the
 * thumb moves only when the caller feeds the new value back as increasingValue. currentValue is
 * read for the thumb and the indicator, so they can show a number other than the track position.
 */
package com.dalleren.jetpdfvue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderPositions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A slider that shows an integer value in its thumb, with an optional indicator above and range
 * labels below it, [gap] dp away from the track. The thumb, indicator and labels show
 * [currentValue], the track follows [increasingValue].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomSlider(
    modifier: Modifier = Modifier,
    increasingValue: Float,
    currentValue: () -> Int = { increasingValue.toInt() },
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit = {},
    gap: Int = 1,
    showIndicator: Boolean = false,
    showLabel: Boolean = false,
    enabled: Boolean = true,
    thumb: @Composable (Int) -> Unit = { CustomSliderDefaults.Thumb(label = it.toString()) },
    track: @Composable (SliderPositions) -> Unit = { CustomSliderDefaults.Track(it) },
    indicator: @Composable (Int) -> Unit = { CustomSliderDefaults.Indicator(label = it.toString()) },
    label: @Composable (Int) -> Unit = { CustomSliderDefaults.Label(label = it.toString()) },
) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // When showIndicator is false the spacer is skipped too, so gap only separates the parts
        // that are shown.
        if (showIndicator) {
            indicator(currentValue())
            Spacer(modifier = Modifier.height(gap.dp))
        }
        // The value is clamped to valueRange, so 12 in 0..10 puts the thumb at the end. The track
        // lambda rebuilds SliderPositions with an active range from 0 to the thumb's share of the
        // span: 4 in 0..10 gives 0..0.4. A range of zero width gives 0 instead of dividing by
        // zero. No tick fractions are passed.
        Slider(
            value = increasingValue.coerceIn(valueRange),
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            onValueChangeFinished = onValueChangeFinished,
            valueRange = valueRange,
            thumb = { thumb(currentValue()) },
            track = { state ->
                val span = valueRange.endInclusive - valueRange.start
                val fraction = if (span > 0f) ((state.value - valueRange.start) / span).coerceIn(0f, 1f) else 0f
                track(SliderPositions(0f..fraction, floatArrayOf()))
            }
        )
        if (showLabel) {
            Spacer(modifier = Modifier.height(gap.dp))
            // SpaceBetween puts the first label at the left edge and the second at the right edge.
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Bounds are truncated toward zero: 0.5..9.9 shows 0 and 9.
                label(valueRange.start.toInt())
                label(valueRange.endInclusive.toInt())
            }
        }
    }
}

/**
 * Default parts of [CustomSlider].
 */
object CustomSliderDefaults {
    /**
     * Default thumb: a 28 dp disc in the primary colour, with the number centred in onPrimary
     * text.
     */
    @Composable
    fun Thumb(label: String) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .background(MaterialTheme.colorScheme.primary, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(text = label, color = MaterialTheme.colorScheme.onPrimary, fontSize = 11.sp)
        }
    }

    @Composable
    fun Track(sliderPositions: SliderPositions) {
        // Positions pass through unchanged, so the active part is the range built in CustomSlider.
        SliderDefaults.Track(sliderPositions = sliderPositions)
    }

    /**
     * The box's size follows the text plus 8 dp of horizontal and 4 dp of vertical padding.
     */
    @Composable
    fun Indicator(label: String) {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(4.dp))
                .padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(text = label, color = MaterialTheme.colorScheme.onPrimaryContainer, fontSize = 12.sp)
        }
    }

    @Composable
    fun Label(label: String) {
        // Drawn once for each range bound.
        Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
    }
}
