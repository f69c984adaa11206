/*
 * Renders one task group card from a TaskItem: a header chosen by task.type, a divider, a body
 * shown only when expanded, and a tap row that toggles expansion. The expansion flags live outside
 * the card. isExpand maps each type to a MutableState, and a tap calls taskViewModel.updateState
 * with the same type; because the card reads that state, it recomposes when the view model flips
 * it. The caller passes the type-specific body in through content. The option list under the body
 * is rendered here from task.options by OptionItem, which picks a task composable from the same
 * type string.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.TaskItem
import com.sylarix.trainapp.ui.model.TaskViewModel

/**
 * A card for one task group: a typed header with its total, a collapsible body made from content
 * plus the item's options, and an expand/collapse toggle at the bottom. The expanded state is read
 * from the map but only changed through taskViewModel.
 */
@Composable
internal fun TaskItem(
    task: TaskItem,
    navController: NavHostController,
    isExpand: Map<String, MutableState<Boolean>>,
    taskViewModel: TaskViewModel,
    content: @Composable () -> Unit
) {
    // The background is applied after the top padding, so the 16.dp gap between cards stays
    // outside the white rounded shape.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween never has more than one child here, so the header always starts at the left
        // edge. Each header's own weighted Spacer is what pushes its total to the right.
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Only the three type strings below draw a header; any other type leaves this row
            // empty while the divider, body and toggle are still shown.
            when (task.type) {
                "course" ->
                    Row(
                        modifier = Modifier.padding(end = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // Each header icon is 16 dp with a 12 dp start inset, which lines up with
                        // the 12 dp insets of the dividers below.
                        Image(
                            painter = painterResource(id = R.drawable.icon_course),
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .size(16.dp),
                            contentDescription = null
                        )
                        Text(
                            fontSize = 14.sp,
                            modifier = Modifier.padding(start = 8.dp),
                            fontWeight = FontWeight.Bold,
                            text = stringResource(id = R.string.tasks_course_course)
                        )
                        // Weight pushes the total count to the right edge of the header row; it
                        // only takes effect because this Row has no fixed width but sits in a
                        // fillMaxWidth parent.
                        Spacer(modifier = Modifier.weight(1f))
                        // Bottom alignment lines up the bottom edges of the 12 sp label and the 16
                        // sp count.
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom
                        ) {
                            Text(
                                modifier = Modifier.padding(end = 6.dp),
                                color = MaterialTheme.colorScheme.onPrimaryContainer,
                                fontSize = 12.sp,
                                text = stringResource(id = R.string.tasks_course_total)
                            )
                            // The count is shown as the raw task.join value, with no formatting or
                            // pluralisation.
                            Text(
                                fontSize = 16.sp,
                                color = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.padding(end = 6.dp),
                                text = task.join.toString()
                            )
                        }
                    }

                "exam" -> Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Built like the course header but with exam icon and strings. It has no outer
                    // end padding, so its total sits 6 dp from the card edge, whereas the course
                    // total sits 18 dp in (12 dp plus 6 dp).
                    Image(
                        painter = painterResource(id = R.drawable.icon_exam),
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(16.dp),
                        contentDescription = null
                    )
                    Text(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(start = 8.dp),
                        text = stringResource(id = R.string.tasks_exam_exam)
                    )
                    // This weighted spacer plays the same right-aligning role as in the course
                    // header.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Text(
                            modifier = Modifier.padding(end = 6.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 12.sp,
                            text = stringResource(id = R.string.tasks_exam_total)
                        )
                        Text(
                            fontSize = 16.sp,
                            color = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.padding(end = 6.dp),
                            text = task.join.toString()
                        )
                    }
                }

                "courseProgram" -> Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Uses icon_banji and the tasks_train strings; otherwise it is laid out the
                    // same way as the exam header.
                    Image(
                        painter = painterResource(id = R.drawable.icon_banji),
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .size(16.dp),
                        contentDescription = null
                    )
                    Text(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(start = 8.dp),
                        text = stringResource(id = R.string.tasks_train_train)
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        Text(
                            modifier = Modifier.padding(end = 6.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 12.sp,
                            text = stringResource(id = R.string.tasks_train_total)
                        )
                        // All three headers show task.join as their total, so the number always
                        // comes from the same field, whatever the type.
                        Text(
                            fontSize = 16.sp,
                            color = MaterialTheme.colorScheme.primary,
                            modifier = Modifier.padding(end = 6.dp),
                            text = task.join.toString()
                        )
                    }
                }
            }
        }
        // Height 9.dp with top padding 8.dp leaves the line at the bottom of a 9.dp box, giving an
        // 8.dp gap below the header.
        Divider(
            modifier = Modifier
                .height(9.dp)
                .padding(start = 12.dp, top = 8.dp, end = 12.dp)
        )
        // isExpand must hold an entry for every task.type this card is shown with; a missing key
        // makes the !! throw during composition. The same lookup is repeated for the label and the
        // arrow, so all three always agree on one state value.
        if (isExpand[task.type]!!.value) {
            // content is called only while the card is expanded. When the card collapses, its
            // composables leave the composition and any state they remembered is discarded.
            content()
            // The second divider only separates content from options when options exist, so an
            // empty list doesn't leave a stray line under the content.
            if (task.options.isNotEmpty()) {
                // Height 20.dp minus 9.dp top and 10.dp bottom padding leaves a 1.dp line with
                // gaps on both sides.
                Divider(
                    modifier = Modifier
                        .height(20.dp)
                        .padding(start = 12.dp, top = 9.dp, end = 12.dp, bottom = 10.dp)
                )
            }
            // OptionItem is still called when options is empty; whatever it does with an empty
            // list is left to it.
            OptionItem(task.options, task.type, navController)
        }
        // indication is null, so taps draw no ripple or pressed effect. clickable comes after the
        // 10 dp top and bottom padding, so only the inner area between those bands responds to
        // taps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp)
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) {
                    // Toggling goes through the view model keyed by task.type, so every card of
                    // the same type shares one expanded flag; the MutableState read above is what
                    // triggers recomposition here.
                    taskViewModel.updateState(task.type)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The row centres the label and arrow as one group across the full card width, so the
            // pair stays centred whichever label string is shown.
            Text(
                fontSize = 10.sp,
                color = MaterialTheme.colorScheme.primary,
                text = stringResource(
                    id = if (isExpand[task.type]!!.value) R.string.task_unexpand else R.string.task_expand
                ),
            )
            // Within 20.dp, the 6.dp start padding shrinks the glyph to 14.dp wide; the -2.dp
            // offset lifts it to line up with the 10.sp label.
            Icon(
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = 6.dp)
                    .offset(y = (-2).dp),
                imageVector = if (isExpand[task.type]!!.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = "Left Arrow",
                tint = MaterialTheme.colorScheme.primary
            )
        }
    }

}
