/*
 * Shows one topic's header card, with its name and its post and reply counts, above a paged list
 * of that topic's discussions. The view model from Hilt gets the topic code once on first
 * composition. The same model is then passed to PagedList, which renders each loaded item through
 * DiscussionItem.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

import com.sylarix.trainapp.ui.model.DiscussionsUnderTopicViewModel
import com.sylarix.trainapp.ui.view.components.PagedList

@Composable
fun DiscussionsUnderTopic(
    topicCode: String,
    topicName: String,
    discussionNum: String,
    replyNum: String,
    navController: NavHostController
){
    // hiltViewModel scopes the model to the nearest ViewModelStoreOwner, so recomposition reuses
    // the same instance instead of creating a new one.
    val model: DiscussionsUnderTopicViewModel = hiltViewModel<DiscussionsUnderTopicViewModel>()
    //传入topicCode参数
    LaunchedEffect(Unit) {
        // The Unit key runs this only when the composable enters composition, so a later
        // recomposition with a different topicCode does not call it again.
        model.setTopicCodeData(topicCode)
    }
    Column(
        modifier = Modifier
            .padding(top = 30.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // Padding comes before background, so the white rounded card sits inside 16dp side margins
        // rather than filling the full width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, top = 30.dp)
                .background(Color.White,RoundedCornerShape(10.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With topicName "Trains", this shows "#Trains".
            Text(
                text = "#"+topicName,
                modifier = Modifier.padding(start = 16.dp,end = 16.dp,top = 16.dp),
                color = MaterialTheme.colorScheme.scrim,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            // The counts are inserted as given, so "12" and "40" give "12 帖子  |  40 讨论".
            Text(
                text = "$discussionNum 帖子  |  $replyNum 讨论",
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                fontSize = 12.sp
            )
        }

        // Each discussion of the topic is one card.
        PagedList(
            viewModel = model,
            content = { _, discussion, _ ->
                DiscussionItem(discussion)
            }
        )
    }
}
