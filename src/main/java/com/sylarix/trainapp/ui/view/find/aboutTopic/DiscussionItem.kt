/*
 * Renders one discussion post as a white rounded card. The card shows the author's avatar, name
 * and date, an optional topic line, up to five lines of content, up to three image thumbnails, and
 * a row of view, comment and like counts. Null strings become empty text and null counts show 0,
 * so a sparse Discussion still lays out. DiscussionCount emits an icon and a number straight into
 * the Row that calls it.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.MailOutline
import androidx.compose.material.icons.outlined.ThumbUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.sylarix.trainapp.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.sylarix.trainapp.common.formatDate3
import com.sylarix.trainapp.service.Discussion

/**
 * 话题下的一条帖子：发帖人、时间、话题、内容、图片和浏览/评论/点赞数
 */
@Composable
fun DiscussionItem(discussion: Discussion) {
    // The first padding sits outside the background and gives side margins. The second one insets
    // the content inside the white card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The avatar is cropped into a 36dp circle. The background color shows wherever no
            // image is drawn, such as before loading finishes.
            AsyncImage(
                model = discussion.faceUrl,
                contentDescription = discussion.createdByName,
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.background),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.padding(start = 10.dp)) {
                Text(
                    text = discussion.createdByName ?: "",
                    color = MaterialTheme.colorScheme.scrim,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = formatDate3(discussion.createdDate),
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    fontSize = 11.sp
                )
            }
        }
        // The topic line is skipped for null or empty names and is otherwise prefixed with #. For
        // example, topicName "Safety" shows "#Safety".
        if (!discussion.topicName.isNullOrEmpty()) {
            Text(
                text = "#${discussion.topicName}",
                modifier = Modifier.padding(top = 10.dp),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 13.sp
            )
        }
        Text(
            text = discussion.discussionContent ?: "",
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.scrim,
            fontSize = 14.sp,
            maxLines = 5,
            overflow = TextOverflow.Ellipsis
        )
        // 最多显示三张图片
        val images = discussion.imageUrls ?: listOfNotNull(discussion.imageUrl)
        // imageUrls is used even when it is an empty list, which hides the row. Only a null list
        // falls back to the single imageUrl, and a null imageUrl also gives an empty list.
        if (images.isNotEmpty()) {
            Row(modifier = Modifier.padding(top = 8.dp)) {
                // take(3) caps the thumbnails, so five URLs show only the first three, each a
                // cropped 90dp square.
                images.take(3).forEach { url ->
                    AsyncImage(
                        model = url,
                        contentDescription = "",
                        modifier = Modifier
                            .size(90.dp)
                            .clip(RoundedCornerShape(5.dp)),
                        contentScale = ContentScale.Crop
                    )
                    // A 6dp gap follows every thumbnail, including the last.
                    Spacer(modifier = Modifier.width(6.dp))
                }
            }
        }
        Row(
            modifier = Modifier.padding(top = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The view count uses a drawable resource. Comments and likes use Material vector
            // icons wrapped by rememberVectorPainter, so every count receives a Painter.
            DiscussionCount(painterResource(R.drawable.view_count), discussion.viewCount)
            DiscussionCount(rememberVectorPainter(Icons.Outlined.MailOutline), discussion.commentCount)
            DiscussionCount(rememberVectorPainter(Icons.Outlined.ThumbUp), discussion.likeCount)
        }
    }
}

/**
 * Icon and text are emitted as siblings, so they line up in the caller's Row. The 16dp end padding
 * separates one count from the next.
 */
@Composable
private fun DiscussionCount(icon: Painter, count: Long?) {
    Icon(
        icon,
        contentDescription = null,
        modifier = Modifier.size(14.dp),
        tint = MaterialTheme.colorScheme.onTertiaryContainer
    )
    // A null count renders as 0.
    Text(
        text = "${count ?: 0}",
        modifier = Modifier.padding(start = 4.dp, end = 16.dp),
        color = MaterialTheme.colorScheme.onTertiaryContainer,
        fontSize = 12.sp
    )
}
