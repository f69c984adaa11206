/*
 * Renders the class evaluation form. ClassEvaluationItemContent returns the body of a single lazy
 * list item that lays out one ClassEvaluationRow per EvaluateInfo in a plain Column. Rows only
 * show item.score and item.remark and pass user edits to StarClickAction and RemarkChangeHandler
 * together with the CourseDetailViewModel, so what is shown changes once the items given to this
 * code change. Every remark box shares the one FocusRequester and keyboard controller passed in.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.EvaluateInfo
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import kotlin.jvm.internal.Ref

/** Longest remark accepted by the input items. */
private const val MAX_REMARK_CHARACTERS = 200

/**
 * One evaluation item: its name, then five stars for "score5" items or a remark box for "input"
 * items. Items of another feedback method show only the name. A divider follows all but the last.
 */
@Composable
internal fun ClassEvaluationRow(
    item: EvaluateInfo,
    courseDetailViewModel: CourseDetailViewModel,
    isLastItem: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer)
            .padding(horizontal = 15.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text(text = item.itemName, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        // feedbackMethod is matched as exact text, and any other value draws nothing under the
        // name. In the remark box a null remark shows as empty, the counter uses String.length
        // (UTF-16 units, so an emoji counts as 2), the 200 limit is handed to RemarkChangeHandler,
        // and the Done key only hides the keyboard.
        when (item.feedbackMethod) {
            "score5" -> {
                // Rebuilt from the item on every recomposition, so the stars follow the view model.
                val selectedContentStars = Ref.DoubleRef().apply { element = item.score ?: 0.0 }
                // selectedContentStars is a mutable box handed to each star's StarClickAction, so
                // all five actions see the same value.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (star in 1..5) {
                        // tint Color.Unspecified keeps the drawable's own colours instead of the
                        // default content colour.
                        Icon(
                            painter = painterResource(
                                id = when {
                                    // Example with score 3.5: stars 1 to 3 are full, star 4 is
                                    // half (3.5 >= 3.5) and star 5 is outline. With 3.2, star 4 is
                                    // outline since 3.2 < 3.5, so fractions under a half round
                                    // down.
                                    selectedContentStars.element >= star -> R.drawable.star_full
                                    selectedContentStars.element >= star - 0.5 -> R.drawable.star_half
                                    else -> R.drawable.star_outline
                                }
                            ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(26.dp)
                                .clickable(
                                    onClick = StarClickAction(
                                        selectedContentStars,
                                        star,
                                        courseDetailViewModel,
                                        item
                                    )
                                ),
                            tint = Color.Unspecified
                        )
                    }
                }
            }

            "input" -> OutlinedTextField(
                value = item.remark ?: "",
                onValueChange = RemarkChangeHandler(MAX_REMARK_CHARACTERS, courseDetailViewModel, item),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(110.dp)
                    .focusRequester(focusRequester)
                    .onFocusChanged(FocusChangedHandler(keyboardController)),
                textStyle = MaterialTheme.typography.bodyMedium,
                supportingText = {
                    Text(text = "${(item.remark ?: "").length}/$MAX_REMARK_CHARACTERS", fontSize = 10.sp)
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
            )
        }
    }
    // The divider is outside the coloured Column, so it sits between rows on the list background;
    // the last row gets none.
    if (!isLastItem) {
        Divider(modifier = Modifier.padding(horizontal = 15.dp))
    }
}

/**
 * The whole evaluation form as one list item: every row while the class is not evaluated yet,
 * otherwise the tip card.
 */
internal fun ClassEvaluationItemContent(
    trainEvaluateInfo: List<EvaluateInfo>,
    courseDetailViewModel: CourseDetailViewModel,
    classHasEvaluated: Boolean,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
): @Composable LazyItemScope.() -> Unit = {
    if (trainEvaluateInfo.isNotEmpty() && !classHasEvaluated) {
        // The rows sit in a plain Column, so the whole form is one lazy item and all rows compose
        // together.
        Column {
            // isLastItem compares with lastIndex: for 3 items only index 2 drops its divider.
            trainEvaluateInfo.forEachIndexed { index, item ->
                ClassEvaluationRow(
                    item = item,
                    courseDetailViewModel = courseDetailViewModel,
                    isLastItem = index == trainEvaluateInfo.lastIndex,
                    focusRequester = focusRequester,
                    keyboardController = keyboardController
                )
            }
        }
    } else {
        // Reached both when the class was evaluated and when the list is empty, so an empty form
        // also shows the evaluated tip.
        PlaceholderCard(stringResource(R.string.class_course_evaluated_tip))
    }
}

/**
 * A rounded card with one centred line of text, shown when there is nothing to evaluate.
 */
@Composable
internal fun PlaceholderCard(text: String) {
    // The first padding is the margin outside the rounded background; the 40dp vertical padding
    // inside it sets the card's height around the text.
    Box(
        modifier = Modifier
            .padding(15.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(8.dp))
            .padding(vertical = 40.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = MaterialTheme.colorScheme.onTertiaryContainer, fontSize = 14.sp)
    }
}
