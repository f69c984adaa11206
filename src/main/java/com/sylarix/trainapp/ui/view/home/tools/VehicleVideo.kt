/*
 * Builds a screen for browsing vehicle videos from a Hilt-provided VehicleVideoViewModel, reading
 * and writing its state values directly. A scrollable row of top classification tabs sits above a
 * breadcrumb line and a filter icon that opens a list of sub-classifications. Choosing a tab or a
 * sub-classification updates the selection on the view model and calls refresh, so the two-column
 * paged grid reloads. Choosing a tab also clears the sub-classification and requests that tab's
 * children. A detail view slides in from the right while showDetail is true, and the back handler
 * clears that flag before it leaves the screen.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.service.VehicleVideoItem
import com.sylarix.trainapp.ui.model.home.tools.VehicleVideoViewModel
import com.sylarix.trainapp.ui.view.components.PagedList

/**
 * The opt-in is needed for CenterAlignedTopAppBar and ScrollableTabRow, which Material3 marks as
 * experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleVideo() {
    // hiltViewModel returns the instance held by the current ViewModelStoreOwner, so every
    // recomposition reads the same state objects.
    val viewModel = hiltViewModel<VehicleVideoViewModel>()
    //filter display state
    val showFilter = remember {
        // Because this is held with remember and not rememberSaveable, the open or closed filter
        // resets to closed when the composable leaves the composition.
        mutableStateOf(false)
    }

    Scaffold(topBar = {
        CenterAlignedTopAppBar(
            title = { Text(text = stringResource(id = R.string.vehicle_video)) }
        )
    }) { innerPadding ->
        Box(
            Modifier
                .fillMaxSize()
                .padding(innerPadding)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The indicator indexes tabPositions by selectedIndex, so the row is skipped
                // entirely when there are no tabs.
                if (viewModel.topClassifyList.value.isNotEmpty()) {
                    var selectedIndex =
                        viewModel.topClassifyList.value.indexOf(viewModel.selectedTopClassify.value)
                    // indexOf gives -1 when nothing is selected or the selection is not in the
                    // list. For example, with three tabs and a null selection, -1 becomes 0 and
                    // the indicator sits under the first tab. No tab text is coloured in that
                    // case, because the colour check compares against the real selection.
                    selectedIndex = if (selectedIndex == -1) 0 else selectedIndex
                    // divider = {} removes the default divider line, and edgePadding = 0.dp lets
                    // the first tab start at the row's own 16.dp padding.
                    ScrollableTabRow(
                        selectedTabIndex = selectedIndex,
                        containerColor = MaterialTheme.colorScheme.primaryContainer,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(MaterialTheme.colorScheme.primaryContainer)
                            .padding(horizontal = 16.dp),
                        edgePadding = 0.dp,
                        divider = {},
                        indicator = { tabPositions ->
                            val position = tabPositions[selectedIndex]
                            Box(
                                Modifier
                                    .padding(horizontal = 16.dp)
                                    .tabIndicatorOffset(currentTabPosition = position)
                                    .fillMaxSize()
                                    .clip(RoundedCornerShape(topEnd = 3.dp, topStart = 3.dp))
                                    .background(MaterialTheme.colorScheme.primary)
                            )
                        },
                        tabs = {
                            viewModel.topClassifyList.value.forEachIndexed { index, bean ->
                                Text(
                                    text = bean.title, maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                    style = MaterialTheme.typography.labelLarge,
                                    color = if (viewModel.selectedTopClassify.value == bean) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                                    modifier = Modifier
                                        .clickable {
                                            // The order is: set the new top, request its children,
                                            // clear the old sub-classification, then refresh. If
                                            // the clear came after refresh, the reload could start
                                            // while the stale sub filter is still set.
                                            viewModel.selectedTopClassify.value =
                                                viewModel.topClassifyList.value[index]
                                            // Every tab loads that tab's children.
                                            viewModel.fetchClassifySub(viewModel.topClassifyList.value[index].value)
                                            // A sub-classification belongs to the previous top
                                            // classification, so it is dropped when the tab
                                            // changes.
                                            viewModel.selectedSubClassify.value = null
                                            viewModel.refresh()
                                        }
                                        .padding(vertical = 10.dp)
                                )
                            }
                        },
                    )

                }
                Row(
                    Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The breadcrumb shows the top title, then " > " and the sub title in the
                    // primary colour when a sub is chosen. For example, top "A" with sub "B" gives
                    // "A > B". With no top selected it starts from an empty string.
                    val myText = buildAnnotatedString {
                        append(viewModel.selectedTopClassify.value?.title ?: "")
                        if (viewModel.selectedSubClassify.value != null) {
                            append(" > ")
                            withStyle(style = SpanStyle(color = MaterialTheme.colorScheme.primary)) {
                                append(viewModel.selectedSubClassify.value!!.title)
                            }
                        }
                    }
                    Text(
                        text = myText,
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.labelLarge,
                    )
                    // The weighted spacer takes the free width, which pushes the filter icon to
                    // the end of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    // With indication = null the tap area shows no ripple. Each tap flips the
                    // filter panel between open and closed.
                    Row(modifier = Modifier.clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null,
                        onClick = { showFilter.value = !showFilter.value }
                    ), verticalAlignment = Alignment.CenterVertically) {
                        Image(
                            painterResource(id = R.drawable.find_filter),
                            contentDescription = stringResource(id = R.string.find_filter),
                            modifier = Modifier.size(12.dp)
                        )
                    }
                }
                // The options panel and its dimming mask are only composed while the filter is
                // open; they list the children of the selected top classification.
                if (showFilter.value) {
                    // Each row in this list is a child of the current top classification, taken
                    // from subClassifyList as last loaded by fetchClassifySub.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(
                                MaterialTheme.colorScheme.background,
                                RoundedCornerShape(bottomEnd = 5.dp, bottomStart = 5.dp)
                            ),
                        content = {
                            items(viewModel.subClassifyList.value) { classify ->
                                Text(
                                    text = classify.title,
                                    style = MaterialTheme.typography.labelLarge,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clickable {
                                            // Selecting a child also closes the panel before
                                            // refreshing. The breadcrumb then shows the new sub
                                            // title on the next recomposition.
                                            viewModel.selectedSubClassify.value = classify
                                            showFilter.value = false
                                            viewModel.refresh()
                                        }
                                        .padding(16.dp)
                                )
                            }
                        }
                    )
                    //filter mask
                    Box(
                        modifier = Modifier
                            .background(Color.Black.copy(alpha = 0.6f))
                            .fillMaxSize()
                    )
                }
                // PagedList lays out items in 2 columns and is given the view model itself. For
                // each cell, the content lambda receives the index, the item and an isFirstLoading
                // flag.
                PagedList(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    viewModel = viewModel,
                    placeholder = VehicleVideoItem("", "", "xxxxxxxxxxxx"),
                    columns = 2,
                    content = { index, item, isFirstLoading ->
                        // The card makes the tapped item current before raising the detail flag.
                        VehicleVideoItemContent(index, item, isFirstLoading, viewModel)
                    }
                )
            }
        }
    }
    // The detail view is emitted after the Scaffold, not inside it. It enters with a fade while
    // sliding from an x offset equal to its full width to 0 over 300 ms, so a 1080 px wide view
    // starts at x = 1080. The exit reverses this motion.
    AnimatedVisibility(
        viewModel.showDetail.value,
        enter = fadeIn() + slideIn(tween(300), initialOffset = { IntOffset(it.width, 0) }),
        exit = fadeOut() + slideOut(tween(300), targetOffset = { IntOffset(it.width, 0) }),
        content = { VehicleVideoDetail() }
    )
    // While this composable is in the composition, this handler takes the system back press.
    BackHandler {
        // Close the detail view first, otherwise leave the screen
        if (viewModel.showDetail.value) {
            // Clearing the flag starts the exit animation. The return then keeps this same press
            // from also popping the screen.
            viewModel.showDetail.value = false
            return@BackHandler
        }
        // Navigation is not handled here: a PopBackStack event is posted on FlowEventBus for
        // whichever part of the app collects NavEvent.
        FlowEventBus.post(NavEvent(NavEvent.Action.PopBackStack))
    }
}
