/*
 * Renders the class introduction section of a train class detail view. It shows a bold localized
 * heading, then the class's programDetails passed to HtmlText inside two stacked rounded
 * backgrounds. A null detail or null programDetails falls back to an empty string, so the heading
 * and an empty card still lay out.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.TrainClassDetail
import com.sylarix.trainapp.ui.view.course.HtmlText

@Composable
fun TrainClassDetailIntro(trainClassDetail: TrainClassDetail?) {
    // Shared side inset, so the heading's left edge lines up with both sides of the card below it.
    val padStart = 15.dp

    Column {
        //课程简介
        Text(
            text = stringResource(id = R.string.train_detail_class_introductioin),
            modifier = Modifier.padding(start = padStart, top = 17.dp, bottom = 13.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )

        // Padding comes before background, so the onPrimary rounded fill is drawn inside the 15dp
        // side margins rather than under them.
        Column(
            modifier = Modifier
                .fillMaxHeight(1.0f)
                .padding(start = padStart, end = padStart)
                .fillMaxWidth(1.0f)
                .background(
                    MaterialTheme.colorScheme.onPrimary,
                    shape = RoundedCornerShape(5.dp)
                )
        ) {
            // Background is applied before padding, so the primaryContainer fill covers the whole
            // width while the text sits 10dp left, 3dp right, 12dp top and 20dp bottom inside it.
            HtmlText(
                trainClassDetail?.programDetails ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.primaryContainer,
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(
                        start = 10.dp, end = 3.dp, top = 12.dp, bottom = 20.dp
                    ),
            )
        }
        // Leaves 20dp of empty space below the card.
        Spacer(modifier = Modifier.height(20.dp))

    }
}
