/*
 * Shows a paged list of topics under a top bar with a back arrow, and opens a topic's discussion
 * screen when its card is tapped. The composable gets a Hilt-provided TopicAndDiscussionViewModel
 * and hands it to PagedList, which renders each TopicData it supplies through the card lambda
 * below. Each card builds a navigation route from the topic's code, name and two counts, while the
 * back arrow pops the navigation back stack.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.TopicData
import com.sylarix.trainapp.ui.model.TopicAndDiscussionViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun MoreTopic(navController: NavHostController) {
    // hiltViewModel scopes the view model to the current navigation back stack entry, so the same
    // instance and its paging state survive recomposition while this destination stays on the
    // stack.
    val pagedModel = hiltViewModel<TopicAndDiscussionViewModel>()
    // The Scaffold's innerPadding is applied to the Column below, so the list starts beneath the
    // top bar instead of being drawn under it.
    Scaffold(
        topBar = {
            TopBarCenter(
                title = {
                    Text(
                        text = "查看更多",
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.scrim,
                    )
                },
                navigationIcon = {
                    Icon(
                        Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            // Returns to whichever destination opened this screen; the Boolean
                            // that popBackStack returns is ignored.
                            navController.popBackStack()
                        }
                    )
                },
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding)
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // Of the three lambda arguments, only the second, the TopicData, is used. The card's
            // clickable passes a null indication, so a tap navigates without showing a ripple.
            PagedList(
                viewModel = pagedModel
            ) { _, topicItem: TopicData, _ ->
                Column (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp)
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clickable (indication = null, interactionSource = MutableInteractionSource()){
                            // The route embeds topicName URL-encoded, so reserved characters stay
                            // within a single path segment. A null topicName or
                            // count is interpolated as the text "null", unlike the title below,
                            // which falls back to an empty string.
                            navController.navigate("discussion-under-topic/${topicItem.topicCode}/${Uri.encode(topicItem.topicName)}/${topicItem.discussionNum}/${topicItem.replyNum}")
                        },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                    ){
                    // The name is shown with a leading "#", so a topic with a null name shows only
                    // "#".
                    Text(
                        text = "#${topicItem.topicName ?: ""}",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.scrim,
                        modifier = Modifier.padding(top = 16.dp, end = 16.dp, start = 16.dp)
                    )
                    // Both counts are interpolated as they are: discussionNum 12 and replyNum 3
                    // give "12 帖子  |  3 讨论". A null count prints "null" here.
                    Text(
                        text = "${topicItem.discussionNum} 帖子  |  ${topicItem.replyNum} 讨论",
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)
                    )
                }
                // The spacer is emitted after every card, including the last, which leaves a 10dp
                // gap below each item.
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
    }
}
