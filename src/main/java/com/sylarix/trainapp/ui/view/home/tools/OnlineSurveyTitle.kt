/*
 * Draws a single-line title from a localized string resource, styled like the other tool titles:
 * 18sp, onPrimaryContainer color.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R

/**
 * 在线调查标题
 */
@Composable
fun OnlineSurveyTitle() {
    // Unlike the sibling titles, this call names the id argument, but the string is looked up the
    // same way and overflow is ellipsized.
    Text(
        text = stringResource(id = R.string.home_more_tools_online_survey_title),
        color = MaterialTheme.colorScheme.onPrimaryContainer,
        fontSize = 18.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}
