/*
 * Renders one reply as a tappable white card. It shows the replier's avatar, name and formatted
 * date, the reply text, and a grey-backed quote of the post being replied to. The whole card
 * forwards taps to onClick without a ripple. Null name and content fields render as empty text,
 * and the quote is left out when the original post's content is null or empty.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.sylarix.trainapp.common.formatDate3
import com.sylarix.trainapp.service.DiscussionReply

/**
 * 一条回复：回复人、时间、回复内容，下方灰底引用被回复的帖子
 */
@Composable
fun NoteCommentItem(reply: DiscussionReply, onClick: () -> Unit) {
    // clickable sits between the two paddings, so the tap area is the white card itself and
    // excludes the 16dp side margins. indication = null removes the press ripple.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .background(color = Color.White, shape = RoundedCornerShape(10.dp))
            .clickable(interactionSource = MutableInteractionSource(), indication = null, onClick = onClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Same cropped 36dp circular avatar as the discussion card, with the theme background
            // behind it.
            AsyncImage(
                model = reply.faceUrl,
                contentDescription = reply.createdByName,
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.background),
                contentScale = ContentScale.Crop
            )
            Column(modifier = Modifier.padding(start = 10.dp)) {
                Text(
                    text = reply.createdByName ?: "",
                    color = MaterialTheme.colorScheme.scrim,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = formatDate3(reply.createdDate),
                    color = MaterialTheme.colorScheme.onTertiaryContainer,
                    fontSize = 11.sp
                )
            }
        }
        // Unlike the quote below, the reply text has no line limit.
        Text(
            text = reply.replyContent ?: "",
            modifier = Modifier.padding(top = 8.dp),
            color = MaterialTheme.colorScheme.scrim,
            fontSize = 14.sp
        )
        // 被回复的帖子
        if (!reply.discussionContent.isNullOrEmpty()) {
            // A non-null publisher prefixes the quote as "name: ". For example, publisher "Admin"
            // with content "Hello" gives "Admin: Hello", and a null publisher leaves just the
            // content. The quote is capped at two lines with an ellipsis.
            Text(
                text = (reply.publisher?.let { "$it: " } ?: "") + reply.discussionContent,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.background, RoundedCornerShape(5.dp))
                    .padding(8.dp),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 12.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
