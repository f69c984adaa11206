/*
 * Shows the replies from a Hilt-provided view model as a paged list in a full-width column on the
 * theme background. Each reply is drawn by NoteCommentItem.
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

import com.sylarix.trainapp.ui.model.RepliesToMeViewModel
import com.sylarix.trainapp.ui.view.components.PagedList

@Composable
fun RepliesToMe(
    navController: NavHostController
) {
    // hiltViewModel returns the view model tied to the nearest ViewModelStoreOwner, so
    // recomposition reuses the same instance and its paging state.
    val viewModel: RepliesToMeViewModel = hiltViewModel()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Of the three values PagedList passes for each item, only the second, the reply, is used,
        // and the lambda given to NoteCommentItem is empty.
        PagedList(viewModel = viewModel) { _, reply, _ ->
            NoteCommentItem(
                reply
            ) { }
        }
    }
}
