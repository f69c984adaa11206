/*
 * Shows the user's collected course sets as a paged list of cards, each with a cover image, title,
 * date range, view count and learn count. The Hilt view model supplies the pages to PagedList,
 * which calls the card lambda for each course set. Tapping a card checks its start and end times
 * against a timestamp taken when the card was composed, then either shows a toast or navigates to
 * the detail route built from its courseSetCode.
 */
package com.sylarix.trainapp.ui.view.my.myCollection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.gson.internal.bind.util.ISO8601Utils
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.convertDateFormat
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.ui.model.MyCollectedCourseSetViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import java.text.ParsePosition
import java.util.Date

/**
 * Takes the NavHostController only so that a card tap inside the active window can navigate;
 * everything else comes from the view model.
 */
@Composable
fun MyCollectedCourseSet(
    navController: NavHostController,
) {
    // hiltViewModel scopes the view model to the current navigation back-stack entry, so the paged
    // state survives recomposition of this screen.
    val viewModel: MyCollectedCourseSetViewModel = hiltViewModel()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first and third lambda parameters are ignored; each card is built only from the
        // course set item, with both times parsed as ISO 8601 strings starting at position 0.
        PagedList(viewModel = viewModel, content = { _, courseSet, _ ->
            val now = Date()
            val startTime = ISO8601Utils.parse(courseSet.startTime, ParsePosition(0))
            val endTime = ISO8601Utils.parse(courseSet.endTime, ParsePosition(0))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(
                        color = MaterialTheme.colorScheme.onPrimary,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .clickable {
                        // The comparison uses `now` from the card's last composition, not the time
                        // of the tap, so a card left on screen keeps that stale timestamp until it
                        // recomposes.
                        when {
                            // The start check runs first, so a set whose start is still in the
                            // future shows the not-started toast without its end time ever being
                            // checked.
                            now.before(startTime) -> {
                                showToast("该专题还未开始")
                            }

                            // before and after are strict, so a tap at exactly the start or end
                            // instant matches neither branch and falls through to navigation.
                            now.after(endTime) -> {
                                showToast("该专题已经过期")
                            }

                            else -> {
                                // The route embeds courseSetCode as a path segment, so it must
                                // match a destination pattern registered on this
                                // NavHostController.
                                navController.navigate("mobile-special-detail/${courseSet.courseSetCode}")
                            }
                        }
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Crop fills the fixed 180 dp height at full width, trimming the cover instead of
                // letterboxing it.
                AsyncImage(
                    model = courseSet.src,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
                        .height(180.dp),
                    contentScale = ContentScale.Crop,
                )
                Text(
                    text = courseSet.title,
                    modifier = Modifier.padding(top = 8.dp, start = 13.dp, end = 0.dp, bottom = 6.dp),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Row(
                    modifier = Modifier.padding( start = 0.dp, end = 12.dp, bottom = 13.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both dates are reformatted with the same string resource, read through
                    // App.context on every recomposition, and joined as "start - end".
                    Text(
                        text = convertDateFormat(courseSet.startTime,
                            App.context.getString(R.string.date_format1))
                                + " - " +
                                convertDateFormat(courseSet.endTime,
                                    App.context.getString(R.string.date_format1)),
                        modifier = Modifier.padding(start = 13.dp),
                        color = MaterialTheme.colorScheme.scrim,
                        fontSize = 10.sp
                    )
                    // The weighted spacer takes whatever width the other children leave, pushing
                    // the icons and counts to the trailing edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter = painterResource(R.drawable.show_pwd),
                        contentDescription = null,
                        modifier = Modifier.size(
                            width = 12.dp,
                            height = 8.dp
                        ),
                        tint = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                    // The end padding of 20 dp separates the view count from the following collect
                    // icon, while the start padding of 4 dp sits next to its own icon.
                    Text(
                        text = courseSet.viewCount.toString(),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .padding(end = 20.dp),
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        fontSize = 10.sp
                    )
                    Icon(
                        painter = painterResource(R.drawable.collect),
                        contentDescription = null,
                        modifier = Modifier.size(
                            width = 9.dp,
                            height = 10.dp
                        ),
                        tint = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                    // The learn count is the last element and has no end padding; the Row's own 12
                    // dp end padding keeps it off the card edge.
                    Text(
                        text = courseSet.learnCount.toString(),
                        modifier = Modifier
                            .padding(start = 4.dp),
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        fontSize = 10.sp
                    )
                }
            }
        })
    }
}
