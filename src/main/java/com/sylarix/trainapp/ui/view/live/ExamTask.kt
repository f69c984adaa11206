/*
 * Renders one exam entry from an Options item as a tappable Compose card. The card stacks an
 * optional one-line exam name, a thin divider and a footer row. The footer shows the exam's time
 * window on the left and a fixed in-progress label with an arrow on the right. Tapping the card
 * navigates, through the given NavHostController, to a route built from the exam code and the test
 * paper code. Dates are formatted with a pattern read from string resources through App.context.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.convertDateFormat
import com.sylarix.trainapp.service.Options

/**
 * Exam task card showing the exam name, its time span and an arrow;
 * clicking the card opens the exam dialog.
 */
@Composable
fun ExamTask(
    navController: NavHostController,
    item:Options
) {
        // Padding comes first in the chain, so the gray background and the click area start inside
        // the 12/12/13 dp outer margins, and the margins themselves stay untinted and cannot be
        // tapped.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 13.dp)
                .background(color = Color.Gray.copy(alpha = 0.1f))
                .clip(shape = RoundedCornerShape(2.dp))
                .clickable {
                    // Both codes go into the route as path segments, exam code first and test
                    // paper code second, so the receiving destination must read its arguments in
                    // that order.
                    navController.navigate("exam-dialog/${item.examCode}/${item.testPaperCode}");
                },
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top) {

                // The name block appears only when examName is non-null; otherwise the divider
                // sits directly at the top of the card.
                item.examName?.let {
                    // Setting softWrap to false together with maxLines = 1 keeps a long name on
                    // one line and cuts it off with an ellipsis instead of letting the card grow
                    // taller.
                    Text(
                        modifier = Modifier.padding(
                            start = 13.dp,
                            top = 10.dp,
                            bottom = 13.dp
                        ),
                        text = it, overflow = TextOverflow.Ellipsis, softWrap = false,
                        maxLines = 1
                    )
                }
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .padding(start = 12.dp, end = 12.dp,)
                )
                Row(verticalAlignment = Alignment.Top,horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.padding(top=10.dp,bottom = 10.dp)) {
                    Row( horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,modifier = Modifier.padding(start=6.dp)) {
                        // The time span appears only when examBeginTime is non-null. examEndTime
                        // is passed on without that check, so convertDateFormat alone decides what
                        // a missing end time looks like.
                        item.examBeginTime?.let {
                            // Both ends use the same resource pattern and are joined by a bare
                            // hyphen, giving text of the form begin-end with no spaces.
                            Text(
                                modifier = Modifier.padding(start = 8.dp),
                                text =  convertDateFormat(
                                    it,
                                    App.context.getString(R.string.date_format)
                                ) + "-" + convertDateFormat(
                                    item.examEndTime,
                                    App.context.getString(R.string.date_format)
                                ),
                                color = MaterialTheme.colorScheme.onSecondaryContainer,
                                fontSize = 10.sp
                            )

                        }
                    }
                    // The status label does not depend on the item, so every card shows the same
                    // in-progress text whatever its times are.
                    Row( horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,) {
                        Text(
                            modifier = Modifier.padding(start = 13.dp),
                            text = stringResource(R.string.tasks_ongoing),
                            color=MaterialTheme.colorScheme.primary,
                            fontSize = 10.sp
                        )
                        // The negative 4 dp vertical offset raises the 24 dp arrow so it lines up
                        // better with the small 10 sp label, since the row aligns its children by
                        // their tops.
                        Icon(
                            imageVector = Icons.Filled.KeyboardArrowRight,
                            contentDescription = "Left Arrow",
                            modifier = Modifier
                                .size(24.dp)
                                .padding(start=6.dp)
                                .offset(y=(-4).dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                }

            }


}
