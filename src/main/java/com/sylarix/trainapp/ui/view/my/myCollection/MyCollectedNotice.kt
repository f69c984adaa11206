/*
 * Shows the user's collected notices as a paged list in a full-width column on the theme
 * background. Each row maps one notice into MyCollectedItem and opens it through
 * MyCollectedNoticeClick, while loading and paging come from the view model handed to PagedList.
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
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.convertDateFormat
import com.sylarix.trainapp.ui.model.MyCollectedNoticeViewModel
import com.sylarix.trainapp.ui.view.components.PagedList

/**
 * 收藏的资讯，点资讯进入资讯详情。
 */
@Composable
fun MyCollectedNotice(
    navController: NavHostController,
) {
    // hiltViewModel() takes the instance from the current ViewModelStoreOwner, so recomposition
    // reuses the same view model and its loaded pages.
    val viewModel: MyCollectedNoticeViewModel = hiltViewModel()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title falls back to intro only when title is null; an empty title stays empty.
        PagedList(viewModel = viewModel, hPadding = 16.dp, content = { _, notice, _ ->
            MyCollectedItem(
                cover = notice.cover,
                title = notice.title ?: notice.intro.orEmpty(),
                brief = notice.intro.orEmpty(),
                source = notice.publisher,
                info = convertDateFormat(notice.publishTime, App.context.getString(R.string.date_format1)),
            ) { MyCollectedNoticeClick(navController, notice)() }
        })
    }
}
