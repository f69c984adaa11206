/*
 * Draws a row of star icons for a Float rating, each full, half or outlined, and can let a tap
 * pick a new rating through a callback. StarRatingScreen wraps StarRating and adds the number as
 * small text. Neither keeps rating state, so the caller must pass the updated value back in for
 * the stars to change.
 */
package com.sylarix.trainapp.ui.view.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

@Composable
fun StarRatingScreen(
    value:Float,
    modifier: Modifier = Modifier,
    onRatingChanged: (Float) -> Unit = {},
    enable:Boolean = false,
    maxRating:Int = 5,
    textColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The arguments are positional, so they must stay in StarRating's order: rating,
        // maxRating, enable, onRatingChanged.
        StarRating(
            value,
            maxRating,
            enable,
            onRatingChanged
        )
        // Float.toString always prints a decimal part, so a value of 4f shows as "4.0".
        Text(
            value.toString(),
            modifier = Modifier
                .padding(start = 6.dp),
            color = textColor,
            fontSize = 11.sp
        )
    }
}
@Composable
fun StarRating(
    rating: Float,
    maxRating: Int = 5,
    enable:Boolean = false,
    onRatingChanged: (Float) -> Unit = {},
) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // a star counts as half filled once the rating reaches past the previous star
        val halfStarThreshold = 0.99f
        // With rating 2.3 and maxRating 5, stars 1 and 2 are full, star 3 is half because 2.3 ≥
        // 2.01, and stars 4 and 5 are outlined.
        for (i in 1..maxRating) {
            val starPainter = painterResource(
                id = when {
                    rating >= i -> R.drawable.star_full
                    rating >= i - halfStarThreshold -> R.drawable.star_half
                    else -> R.drawable.star_outline
                }
            )
            // Taps register only when enable is true. The click lambda is remembered per star and
            // rebuilt when the rating or callback changes. Color.Unspecified keeps the drawable's
            // own colors.
            Icon(
                painter = starPainter,
                contentDescription = null,
                modifier = Modifier
                    .size(15.dp)
                    .clickable(
                        enable,
                        onClick = remember(rating, i, halfStarThreshold, onRatingChanged) {
                            {
                                // Tapping a full or half star sets i − 0.5, and tapping an
                                // outlined star sets i. With rating 2.3, star 3 gives 2.5, star 4
                                // gives 4.0 and star 1 gives 0.5.
                                val newRating = if (rating >= i - halfStarThreshold) {
                                    i - 0.5f
                                } else {
                                    i.toFloat()
                                }
                                onRatingChanged(newRating)
                            }
                        }
                    ),
                tint = Color.Unspecified
            )
        }
    }
}
