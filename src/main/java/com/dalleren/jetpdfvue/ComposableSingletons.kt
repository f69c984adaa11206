package com.dalleren.jetpdfvue

import androidx.compose.material3.SliderPositions
import androidx.compose.runtime.Composable

internal object ComposableSingletons {
  // Default slot content used by the custom slider
  object CustomSliderKt {
    /**
     * The thumb shows the current value as plain decimal text with no offset applied, so a
     * zero-based value renders as zero.
     */
    internal val lambda_1: @Composable (Int) -> Unit =
      { v: Int ->
        CustomSliderDefaults.Thumb(
          label = v.toString()
        )
      }

    /**
     * The track is drawn from the slider positions alone and receives no value label.
     */
    internal val lambda_2: @Composable (SliderPositions) -> Unit =
      { p: SliderPositions ->
        CustomSliderDefaults.Track(p)
      }

    /**
     * The indicator and label receive the same integer as decimal text; only the chosen component
     * differs.
     */
    internal val lambda_3: @Composable (Int) -> Unit =
      { p: Int ->
        CustomSliderDefaults.Indicator(
          label = p.toString()
        )
      }

    internal val lambda_4: @Composable (Int) -> Unit =
      { p: Int ->
        CustomSliderDefaults.Label(
          label = p.toString()
        )
      }
  }

  // Default slot content used by the page slider
  object VueSliderKt {
    /**
     * The page slider defaults mirror the custom slider defaults one for one.
     */
    internal val lambda_1: @Composable (Int) -> Unit =
      { v: Int ->
        CustomSliderDefaults.Thumb(
          label = v.toString()
        )
      }

    internal val lambda_2: @Composable (SliderPositions) -> Unit =
      { p: SliderPositions ->
        CustomSliderDefaults.Track(p)
      }

    internal val lambda_3: @Composable (Int) -> Unit =
      { p: Int ->
        CustomSliderDefaults.Indicator(
          label = p.toString()
        )
      }

    internal val lambda_4: @Composable (Int) -> Unit =
      { p: Int ->
        CustomSliderDefaults.Label(
          label = p.toString()
        )
      }
  }
}
