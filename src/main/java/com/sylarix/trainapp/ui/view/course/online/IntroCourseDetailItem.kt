/*
 * Renders the course introduction inside a lazy list item: a bold heading from a string resource
 * above a shadowed, rounded card that shows the course details as HTML. The outer column adds only
 * bottom spacing, and the inner column gives both heading and card the same 13dp side inset. When
 * courseDetails is null, the card is still drawn, with an empty HTML string.
 */
package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.CourseDetail
import com.sylarix.trainapp.ui.view.course.HtmlText

/**
 * An extension on LazyItemScope, so it can only be called from inside a lazy list item.
 */
@Composable
internal fun LazyItemScope.IntroCourseItem(
    courseDetailInfo: CourseDetail
) {
    // Fills the available space and leaves 18dp below the section before the next list item.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = 0.dp, top = 0.dp, end = 0.dp, bottom = 18.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Putting the side margins here, not on each child, keeps the heading and card aligned on
        // one 13dp inset.
        Column(
            modifier = Modifier.padding(
                start = 13.dp, top = 0.dp, end = 13.dp, bottom = 0.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp, top = 14.dp, end = 0.dp, bottom = 13.dp
                    ),
                text = stringResource(id = R.string.course_intro_title),
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp,
                textAlign = TextAlign.Start
            )
            // Shadow and background come before padding in the modifier chain, so the rounded card
            // covers the padded area and the 8/11/8/28dp padding only moves the HTML inward. A
            // null courseDetails becomes "", which leaves an empty card about 39dp tall from the
            // padding alone.
            HtmlText(
                html = courseDetailInfo.courseDetails ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        elevation = 2.dp, shape = RoundedCornerShape(5.dp)
                    )
                    .background(
                        color = MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(
                        start = 8.dp, top = 11.dp, end = 8.dp, bottom = 28.dp
                    )
            )
        }
    }
}
