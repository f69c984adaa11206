/*
 * Renders one special-subject card inside a BoxScope: a cropped cover image, a bold title, and a
 * footer row with the formatted date range plus view and learn counts. On each composition it
 * parses the item's start and end strings as ISO 8601 and reads the current Date. It hands these
 * three instants to SpecialItemClick, which decides on click whether to show a toast or navigate.
 * Because the Dates are captured at composition, the click compares against the time of the last
 * recomposition, not the moment of the tap.
 */
package com.sylarix.trainapp.ui.view.live

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.gson.internal.bind.util.ISO8601Utils
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.formatDateDuration1
import com.sylarix.trainapp.service.SpecialItem
import java.text.ParsePosition
import java.util.Date
import androidx.navigation.NavHostController

@Composable
fun BoxScope.SpecialItemCard(
    specialItem: SpecialItem,
    context: Context,
    navController: NavHostController
) {
    // The current time is read once here and stays fixed inside the click handler until the card
    // recomposes.
    val currentInstant = Date()
    // Each parse gets its own ParsePosition(0), because parse moves the position's index forward.
    // Reusing one object would start the second parse mid-string. Parse throws on a string it
    // cannot read.
    val beginInstant = ISO8601Utils.parse(specialItem.startTime, ParsePosition(0))
    val endInstant = ISO8601Utils.parse(specialItem.endTime, ParsePosition(0))

    // Padding comes before background and clickable, so both the coloured rounded area and the
    // touch target are inset 16dp from each side.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(
                MaterialTheme.colorScheme.onPrimary,
                RoundedCornerShape(5.dp)
            )
            .clickable(
                onClick = SpecialItemClick(
                    currentInstant,
                    beginInstant,
                    context,
                    endInstant,
                    navController,
                    specialItem
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Crop scales the image to fill the full width and 180dp height, then cuts off the
        // overflow. Only the top corners are rounded, to 10dp.
        AsyncImage(
            model = specialItem.src,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(
                        topStart = 10.dp,
                        topEnd = 10.dp
                    )
                )
                .height(180.dp),
        )

        // The title uses its own start padding of 13dp, matching the date text below it, since the
        // Column adds no inner padding.
        Text(
            text = specialItem.title,
            modifier = Modifier.padding(start = 13.dp, top = 8.dp, bottom = 6.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )

        Row(
            modifier = Modifier.padding(end = 12.dp, bottom = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The date range is formatted from the raw startTime and endTime strings, not from the
            // parsed Dates above.
            Text(
                modifier = Modifier.padding(start = 13.dp),
                text = formatDateDuration1(specialItem.startTime, specialItem.endTime),
                color = MaterialTheme.colorScheme.scrim,
                fontSize = 10.sp
            )

            // Weight 1f makes the spacer take all leftover width, pushing the icons and counts to
            // the row's end.
            Spacer(modifier = Modifier.weight(1f))

            // The show_pwd drawable is drawn at 12x8dp, just before viewCount.
            Icon(
                painter = painterResource(id = R.drawable.show_pwd),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onTertiaryContainer,
                modifier = Modifier
                    .size(12.dp, 8.dp)
            )

            // The two padding calls add up to 4dp on the start and 20dp on the end. The end gap
            // separates the view count from the next icon.
            Text(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .padding(end = 20.dp),
                text = specialItem.viewCount.toString(),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 10.sp
            )

            // The collect drawable is drawn at 9x10dp, just before learnCount.
            Icon(
                painter = painterResource(id = R.drawable.collect),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onTertiaryContainer,
                modifier = Modifier
                    .size(9.dp, 10.dp)
            )

            // The last text has no end padding of its own, so its gap to the card edge is the
            // row's 12dp end padding.
            Text(
                modifier = Modifier.padding(start = 4.dp),
                text = specialItem.learnCount.toString(),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 10.sp
            )
        }
    }
}
