/*
 * Two list screens share one layout: a full-width column on the theme background that holds a
 * PagedList fed by a Hilt view model. MyPublished shows posts as DiscussionItem cards, and
 * MyComments shows replies as NoteCommentItem cards.
 */
package com.sylarix.trainapp.ui.view.find.aboutTopic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.model.AboutPublishedTopicViewModel
import com.sylarix.trainapp.ui.model.MyCommentsViewModel
import com.sylarix.trainapp.ui.view.components.PagedList

/**
 * 我发布的：我发的帖子
 */
@Composable
fun MyPublished(
    navController: NavHostController
) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, so the paging
    // state is not recreated on recomposition.
    val viewModel: AboutPublishedTopicViewModel = hiltViewModel()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PagedList(viewModel = viewModel) { _, discussion, _ ->
            DiscussionItem(discussion)
        }
    }
}

/**
 * 我评论的：我发出的回复
 */
@Composable
fun MyComments(
    navController: NavHostController
) {
    val viewModel: MyCommentsViewModel = hiltViewModel()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each reply gets an empty click handler, so tapping a card on this screen does nothing.
        PagedList(viewModel = viewModel) { _, reply, _ ->
            NoteCommentItem(reply) { }
        }
    }
}
