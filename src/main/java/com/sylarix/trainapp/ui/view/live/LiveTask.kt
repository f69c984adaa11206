/*
 * Renders one Options entry as a card: the name on top, a divider, then a footer with the avatar
 * and teacher name on the left and a status label with an arrow on the right. The composable keeps
 * no state and reads only `name` and `teacherName` from the item. When either field is null, its
 * text is left out and the rest of the layout stays the same.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.Options

// The LiveTask composable draws one live task entry: its name, a divider,
// the teacher's name and the ongoing status.
@Composable
fun LiveTask(
    item: Options
) {
    // Padding comes before background, so the 12/13 dp insets act as an outer margin and the gray
    // tint is drawn only inside them.
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 13.dp, top = 12.dp)
            .background(Color.Gray.copy(alpha = 0.1f))
            .clip(RoundedCornerShape(2.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        
        // A null name draws no text, so the divider becomes the first child. A long name is cut to
        // one line ending in an ellipsis.
        item.name?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 13.dp, top = 10.dp, bottom = 13.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }

        // The 12 dp padding on each side shortens the 1 dp line, so it does not reach the card
        // edges.
        Divider(
            Modifier
                .height(1.dp)
                .padding(start = 12.dp, end = 12.dp),
        )

        // SpaceBetween pushes the teacher group to the start and the status group to the end, with
        // the free width between them.
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp, bottom = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.padding(start = 13.dp),
                horizontalArrangement =  Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Because contentDescription is null, accessibility services skip this fixed 12 dp
                // avatar.
                Image(
                    painter = painterResource(R.drawable.avatar),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp)
                )

                // A null teacherName leaves only the avatar in this group.
                item.teacherName?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(start = 8.dp),
                        color = MaterialTheme.colorScheme.onSecondaryContainer,
                        fontSize = 10.sp
                    )
                }
            }
            Row (
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The label is always the same string resource and does not depend on the item.
                Text(
                    text = stringResource(R.string.tasks_ongoing),
                    modifier = Modifier.padding(start = 13.dp),
                    color = MaterialTheme.colorScheme.primary,
                    fontSize = 10.sp
                )

                // Size is set before padding, so the 6 dp start padding falls inside the 24 dp box
                // and leaves an 18 dp wide glyph. The offset draws it 4 dp higher without changing
                // the space it takes in the layout.
                Icon(
                    imageVector = Icons.Filled.KeyboardArrowRight,
                    contentDescription = "Left Arrow",
                    modifier = Modifier
                        .size(24.dp) // 设置图标大小
                        .padding(start = 6.dp)
                        .offset(x = 0.dp, y = (-4).dp),
                    tint = MaterialTheme.colorScheme.primary
                )
            }

        }

    }
}
