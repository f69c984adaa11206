package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * Rank center screen. The title is held to one line at 18.sp and ends in an ellipsis when too
 * long. The body is the competition list.
 */
@Composable
internal fun RankCenter(vm: RankingViewModel) {
    //region 竞赛
    Scaffold(
        floatingActionButton = {

        },
        topBar = {
            TopBarCenter(
                title = {
                    Text(
                        text = stringResource(R.string.home_rank_center),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 18.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            )
        },
    ) { innerPadding ->
        ScreenCompetition(innerPadding, vm)
    }

}

@Composable
private fun RootListItem(item: ICompetitionRank, modifier: Modifier) {
}

/**
 * 【竞赛】=>页面
 */
@Composable
private fun ScreenCompetition(contentPadding: PaddingValues, vm: RankingViewModel) {
    // innerPadding becomes the list's contentPadding so rows clear the top bar. Refresh asks the
    // view model to reload server data.
    ListView2InSquare(
        contentPadding = contentPadding,
        state = vm.list.values,
        onRefresh = { vm.loadServerData() },
        tile = { },
        onItem = { RootListItem(it, modifier = Modifier) },
    )
}
//endregion
