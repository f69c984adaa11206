/*
 * Builds the special subject screen from a title bar with a back icon, a search row and a
 * PagedList of SpecialItemCard entries, all driven by one SpecialViewModel. The search field reads
 * searchStr from that view model and hands text changes and search actions to helper lambdas built
 * from it. PagedList pulls its pages from the same instance. Each card receives the composition's
 * Context and the NavHostController, so it can handle its own taps.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.SpecialItem
import com.sylarix.trainapp.ui.model.home.tools.SpecialViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.SearchTextField
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * Special subject screen: a search field over the paged list of subjects. The title uses the shared
 * top bar style: 18.sp, one line, ellipsized. A card opens its subject only inside its time window
 * (SpecialItemClick).
 */
@Composable
fun Special(navController: NavHostController) {
    // hiltViewModel ties the instance to the current navigation destination. Search text and
    // loaded pages therefore survive recomposition and configuration changes while the screen
    // stays on the back stack.
    val viewModel = hiltViewModel<SpecialViewModel>()
    // Read once here and passed to every card, rather than read inside each card.
    val context = LocalContext.current
    Scaffold(
        topBar = {
            TopBarCenter(
                title = {
                    Text(
                        text = stringResource(R.string.special_subject),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 18.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                navigationIcon = { SpecialBackIcon(navController) }
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 42dp band in primaryContainer colour. The field's fillMaxHeight fills that height,
            // and weight(1f) gives it the full width inside the 16dp side padding.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .padding(horizontal = 16.dp)
                    .height(42.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Typing only stores the text on the view model; the search button reloads.
                SearchTextField(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    value = viewModel.searchStr,
                    placeholder = stringResource(id = R.string.search_tips),
                    onValueChange = SpecialSearchTextChanged(viewModel),
                    onSearch = SearchRefresh(viewModel),
                )
            }
            // Continues the primaryContainer colour 15dp below the search row, so the header reads
            // as one block above the list.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(15.dp)
                    .background(MaterialTheme.colorScheme.primaryContainer)
            )
            Box(modifier = Modifier.fillMaxSize()) {
                // Only the middle lambda argument, the SpecialItem, is used; the other two are
                // ignored.
                PagedList(viewModel = viewModel) { _, specialItem: SpecialItem, _ ->
                    Box(modifier = Modifier.padding(top = 10.dp)) {
                        // The 10dp top padding spaces each card from the one above it, and the
                        // first card from the header.
                        SpecialItemCard(specialItem, context, navController)
                    }
                }
            }
        }
    }
}
