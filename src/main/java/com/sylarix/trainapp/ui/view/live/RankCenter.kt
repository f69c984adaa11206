/*
 * Shows a ranking list screen. RankCenter wraps ScreenCompetition in a Scaffold with a centred
 * title bar. ScreenCompetition asks the passed RankViewModel to load once, then lists
 * vm.rankDataLists, and RootListItem draws each entry as a white rounded card. The place number is
 * not read from RankItem; it is computed from the entry's position in the list. An empty list
 * shows a single Empty placeholder instead of rows.
 */
package com.sylarix.trainapp.ui.view.live

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.RankItem
import com.sylarix.trainapp.ui.model.RankViewModel
import com.sylarix.trainapp.ui.view.components.Empty
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * Takes its RankViewModel from the caller instead of resolving one, so loading and list state live
 * wherever the caller keeps that instance. The top bar gets a title but no navigation icon, and
 * the Scaffold's inner padding is handed on to ScreenCompetition.
 */
@Composable
internal fun RankCenter(vm: RankViewModel) {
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

/**
 * One ranking row: the place, the avatar, name and branch, and the ranking result.
 */
@Composable
private fun RootListItem(index: Int, item: RankItem, modifier: Modifier) {
    // Modifier order builds the card. The first padding acts as an outer margin, clip then
    // background make a white rounded rectangle inside it, and the last padding insets the content
    // within the card. Putting background before clip would leave the white corners square.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 5.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(Color.White)
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The place is the zero-based index plus one, e.g. index 0 shows 1. The fixed 28dp width
        // keeps the avatars lined up across rows.
        Text(
            text = (index + 1).toString(),
            modifier = Modifier.width(28.dp),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        // The default avatar drawable stands in both while loading and when the URL fails to load,
        // and the image is cropped into a 36dp circle.
        AsyncImage(
            model = item.faceUrl,
            contentDescription = null,
            placeholder = painterResource(id = R.drawable.avatar),
            error = painterResource(id = R.drawable.avatar),
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape),
        )
        // weight(1f) gives this column all the width left over, which pushes rankResult to the
        // row's end. Long names and branches are cut to one line with an ellipsis.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 10.dp),
        ) {
            Text(
                text = item.name,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = item.manageCom,
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                fontSize = 10.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        Text(
            text = item.rankResult,
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
        )
    }
}

/**
 * 【竞赛】=>页面
 */
@Composable
private fun ScreenCompetition(contentPadding: PaddingValues, vm: RankViewModel) {
    // Loads the ranking for the view model's current type and range once the screen shows.
    LaunchedEffect(Unit) { vm.getModuleData() }
    // innerPadding becomes the list's contentPadding so rows clear the top bar.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = contentPadding,
    ) {
        // The placeholder is added only when there are no rows. itemsIndexed then adds nothing, so
        // exactly one of the two shows.
        if (vm.rankDataLists.isEmpty()) {
            item { Empty() }
        }
        // The position in rankDataLists is the only source of the place number shown in each row.
        itemsIndexed(vm.rankDataLists) { index, item ->
            RootListItem(index, item, modifier = Modifier)
        }
    }
}
//endregion
