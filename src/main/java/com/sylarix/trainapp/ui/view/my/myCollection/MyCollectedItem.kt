/*
 * Draws one collected entry as a card row shared by the case and course collection lists. The
 * cover sits on the left in a fixed 110 by 70 dp box, cropped to fill. The text column beside it
 * has the same height, so its weighted Spacer pins the source and info line to the cover's bottom
 * edge. Title and brief are each cut to one line, so every row keeps the same layout however long
 * the text is. The whole row, its padding included, calls onClick.
 */
package com.sylarix.trainapp.ui.view.my.myCollection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

/**
 * 收藏列表的一行：左边封面，右边标题、简介，底部左边来源、右边时间或人数；点整行打开详情。
 */
@Composable
fun MyCollectedItem(cover: String?, title: String, brief: String, source: String, info: String, onClick: () -> Unit) {
    // Padding is applied after clickable, so taps on the 10 dp margin still reach onClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.onPrimary,
                shape = RoundedCornerShape(5.dp)
            )
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the cover as decorative for accessibility services.
        AsyncImage(
            model = cover,
            contentDescription = null,
            modifier = Modifier
                .size(width = 110.dp, height = 70.dp)
                .clip(RoundedCornerShape(5.dp)),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Matching the cover's height keeps the bottom line aligned with the cover's lower edge.
        Column(modifier = Modifier.height(70.dp)) {
            Text(
                text = title,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = brief,
                modifier = Modifier.padding(top = 4.dp),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
            Spacer(modifier = Modifier.weight(1f))
            // The weighted Spacer pushes info to the right end and leaves source on the left, held
            // to one line.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = source,
                    fontSize = 10.sp,
                    maxLines = 1,
                    color = MaterialTheme.colorScheme.scrim
                )
                Spacer(modifier = Modifier.weight(1f))
                // Info has no line limit; here it holds either a publish time or a learn count.
                Text(
                    text = info,
                    fontSize = 10.sp,
                    color = MaterialTheme.colorScheme.onTertiaryContainer
                )
            }
        }
    }
}
