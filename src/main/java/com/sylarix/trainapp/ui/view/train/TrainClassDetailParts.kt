/*
 * Shared pieces of the class detail screen, most of them inset 15dp at the sides so their edges
 * line up. The tab row gets TrainListDetailViewModel from hiltViewModel, and its selectedTabIndex
 * drives both the highlighted tab and the indicator. The pager state, list state and coroutine
 * scope from the caller are only passed on to TrainClassDetailTabs. The header simply forwards to
 * TrainClassDetailBasicInfo, and the culture row navigates by route string.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.TrainClassDetail
import com.sylarix.trainapp.ui.model.TrainListDetailViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Bold heading text of the class detail screen; the colour defaults to the theme's scrim.
 */
@Composable
fun InternText(text: String, color: Color = MaterialTheme.colorScheme.scrim) {
    // One line only and no overflow setting, so a long heading is clipped at the edge rather than
    // ellipsised.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 10.dp),
        color = color,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1
    )
}

/**
 * Outlined bottom bar button (re-evaluate, sign in).
 */
@Composable
fun StrokedButton(onClick: () -> Unit, text: String) {
    // Full width between the 15dp margins at a fixed 35dp height. contentPadding is zero, so the
    // 14sp label gets the whole inner height instead of sitting inside the button's default
    // padding.
    OutlinedButton(
        onClick = onClick,
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 7.dp)
            .fillMaxWidth()
            .height(35.dp),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary),
        contentPadding = PaddingValues(0.dp)
    ) {
        // Label and border both use primary, so the outline and the text match.
        Text(text = text, color = MaterialTheme.colorScheme.primary, fontSize = 14.sp)
    }
}

/**
 * Filled bottom bar button (evaluate).
 */
@Composable
fun SmallButton(onClick: () -> Unit, text: String) {
    // Same size, margins and padding as StrokedButton, so either style can take the same place
    // without shifting the layout; the colours are set explicitly from the theme.
    Button(
        onClick = onClick,
        modifier = Modifier
            .padding(horizontal = 15.dp, vertical = 7.dp)
            .fillMaxWidth()
            .height(35.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Text(text = text, fontSize = 14.sp)
    }
}

@Composable
fun TrainClassDetailDivider() {
    // Inset like the other parts, so the line ends where their content does.
    Divider(modifier = Modifier.padding(horizontal = 15.dp))
}

/**
 * Tab row of the class detail: the tabs and the indicator follow the view model's selected index.
 */
@Composable
fun TrainClassDetailTab(
    pagerState: PagerState,
    tabs: List<String>,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState,
) {
    // Same back stack entry as TrainClassDetail, so this is the screen's own view model.
    val trainListDetailViewModel: TrainListDetailViewModel = hiltViewModel()
    // selectedTabIndex is read from state, so changing it in the model recomposes the row; the
    // empty divider removes the line TabRow draws under the tabs by default.
    TabRow(
        selectedTabIndex = trainListDetailViewModel.selectedTabIndex.value,
        modifier = Modifier.padding(horizontal = 15.dp),
        containerColor = MaterialTheme.colorScheme.background,
        indicator = { tabPositions ->
            TrainClassDetailTabIndicator(trainListDetailViewModel, tabPositions)
        },
        divider = {},
    ) {
        // The row itself never uses the scope, pager or list state; it only hands them to the
        // tabs.
        TrainClassDetailTabs(tabs, trainListDetailViewModel, coroutineScope, pagerState, lazyListState)
    }
}

/**
 * Header of the class detail: name, schedule, address, language, states and progress.
 */
@Composable
fun TrainClassDetailTime(trainClassDetail: TrainClassDetail?, navController: NavHostController) {
    // A null detail is passed on unchanged.
    TrainClassDetailBasicInfo(trainClassDetail)
}

/**
 * Entry to the class culture page (groups and students ranking) of this class.
 */
@Composable
fun TrainClassDetailNavBar(navController: NavHostController, programCode: String) {
    // Modifier order matters here. The first padding is an outer margin, the rounded background
    // and click area come next, and the last padding insets the content. The route is built from
    // programCode as given, so it must match the class-culture route declared in the navigation
    // graph.
    Row(
        modifier = Modifier
            .padding(start = 15.dp, end = 15.dp, bottom = 20.dp)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(5.dp))
            .clickable { navController.navigate("class-culture/$programCode") }
            .padding(horizontal = 12.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.train_class_title_culture),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // Pushes the arrow to the far end of the row.
        Spacer(modifier = Modifier.weight(1f))
        // No description, because the arrow is decoration and the row's text already names the
        // target.
        Icon(
            Icons.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onTertiaryContainer
        )
    }
}
