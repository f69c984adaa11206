/*
 * Lists the user's collected cases page by page, mapping each case's cover, title, brief,
 * publisher and publish time onto the shared MyCollectedItem row. Missing text fields become empty
 * strings, so the row always gets non-null text. A tap builds a handler from MyCollectedCaseClick
 * with the nav controller and that case, and invokes it at once.
 */
package com.sylarix.trainapp.ui.view.my.myCollection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.ui.model.MyCollectedCaseViewModel
import com.sylarix.trainapp.ui.view.components.PagedList

/**
 * 收藏的案例，点案例进入案例详情。
 */
@Composable
fun MyCollectedCase(
    navController: NavHostController,
) {
    val viewModel: MyCollectedCaseViewModel = hiltViewModel()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The publisher fills the row's bottom-left source slot and the publish time fills its
        // right-hand info slot.
        PagedList(viewModel = viewModel, hPadding = 16.dp, content = { _, case, _ ->
            MyCollectedItem(
                cover = case.cover,
                title = case.title.orEmpty(),
                brief = case.brief.orEmpty(),
                source = case.publisher.orEmpty(),
                info = case.publishTimeString.orEmpty(),
            ) { MyCollectedCaseClick(navController, case)() }
        })
    }
}
