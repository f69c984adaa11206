/*
 * Renders the live list screen: a header band with a search field, an optional scrollable category
 * row and four fixed live-type chips, followed by a paged list of live cards. Search text,
 * category selection and live type are all read from and written to LiveViewModel, and that same
 * instance is passed to PagedList, so every header control acts on the model that feeds the list.
 * Tapping a card hands off to LiveItemClickAction with TorlevoViewModel, the navigation controller
 * and the context. Tapping the playback badge goes through playback, which posts a navigation
 * event on FlowEventBus instead of using the controller.
 */
package com.sylarix.trainapp.ui.view.live

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.common.formatDate
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.LiveItem
import com.sylarix.trainapp.service.LiveItemExtendParam
import com.sylarix.trainapp.ui.model.LiveViewModel
import com.sylarix.trainapp.ui.model.TorlevoViewModel
import com.sylarix.trainapp.ui.theme.PINK
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.SearchTextField
import com.sylarix.trainapp.ui.view.components.TopBarCenter

/**
 * Pairs a localized label with the code that is matched against liveCurrentLiveType and sent to
 * updateLiveType; only the code takes part in comparisons, so two entries may share a label but
 * not a code.
 */
data class LiveState(val text: String, val code: String)

@Composable
fun Live(navController: NavHostController) {
    /**
     * This single model supplies the search holder, the category list, the current live type and
     * the paging state, and it is also handed to PagedList below.
     */
    val model1 = hiltViewModel<LiveViewModel>()
    /**
     * TorlevoViewModel is obtained here so it is created in this screen's scope.
     */
    val model3 = hiltViewModel<TorlevoViewModel>()

    /**
     * The remembered value is the model's own holder, not a copy of its text, which is why reads
     * and writes go through searchText.value.value and typing lands directly in the model.
     */
    val searchText = remember { mutableStateOf(model1.searchText) }

    val tabs = listOf(
        LiveState(stringResource(id = R.string.all), "ALL"),
        LiveState(
            stringResource(id = R.string.live_status_on_going), "01"
        ),
        LiveState(
            stringResource(id = R.string.live_status_up_coming), "00"
        ),
        LiveState(
            stringResource(id = R.string.live_status_replay), "02"
        ),
    )
    /**
     * Computed once when the screen enters composition; later changes to liveCurrentLiveType made
     * elsewhere do not move this index. The lookup below indexes tabs with it, so the model's
     * current type must be one of ALL, 01, 00 or 02 when the screen opens.
     */
    val selectedStateIndex = remember {
        mutableIntStateOf(tabs.indexOfFirst { it.code == model1.liveCurrentLiveType.value })
    }

    /**
     * Local mirror of the selected code; it is rewritten in each chip's onClick before being
     * passed to updateLiveType.
     */
    val currentLiveStatus = remember { mutableStateOf(tabs[selectedStateIndex.intValue].code) }

    /**
     * Captured here because playback and LiveItemClickAction run outside composition and cannot
     * read LocalContext themselves.
     */
    val ctx = LocalContext.current

    Scaffold(
        topBar = {
            // The title is capped at one line with an ellipsis, so a long localized string cannot
            // grow the bar's height; the navigation slot is left empty.
            TopBarCenter(
                {
                    Text(
                        text = stringResource(id = R.string.live_liveList),
                        fontSize = 18.sp,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                {},
            )
        },
    ) { contentPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // Stacks the shared header band above the paged list, both at full width.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // One primaryContainer background behind the search row, the category tabs and the
                // type chips makes them read as a single band.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.primaryContainer),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The logo keeps a fixed 43x26dp, and the search field's weight(1f) gives it
                    // the rest of the 42dp-high row after 16dp side padding.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(42.dp)
                            .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.new_logo),
                            contentDescription = "Search",
                            modifier = Modifier.width(43.dp).height(26.dp),
                            tint = MaterialTheme.colorScheme.primary,
                        )

                        // Typing only updates the model's holder; no reload happens until the
                        // keyboard search action calls model1.refresh() on the same instance
                        // PagedList uses.
                        SearchTextField(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .padding(start = 19.dp),
                            value = searchText.value.value,
                            placeholder = stringResource(id = R.string.live_liveSearchplaceholder),
                            onValueChange = { searchText.value.value = it },
                            onSearch = { model1.refresh() },
                        )
                    }

                    // Padding on an empty Spacer produces a plain 15dp vertical gap.
                    Spacer(modifier = Modifier.padding(top = 15.dp))

                    // Live category; falls back to the first one when the selection is not in the list.
                    if (model1.liveCategoryList.value.isNotEmpty()) {
                        // indexOf uses equality, so a selectedLiveCategory that is not in the list
                        // gives -1, which the next line turns into 0.
                        var selectedTabIndex = model1.liveCategoryList.value.indexOf(model1.selectedLiveCategory.value)
                        // The clamp also keeps tabPositions[selectedTabIndex] in the indicator
                        // within range. Example: with categories [A, B] and selection C, the index
                        // becomes 0 and the indicator sits under A, while each Tab's own selected
                        // flag compares with C directly and stays false.
                        selectedTabIndex = if (selectedTabIndex == -1) 0 else selectedTabIndex

                        // Zero edge padding and an empty divider let the row sit flush with the
                        // band's edges with no line below it.
                        ScrollableTabRow(
                            selectedTabIndex = selectedTabIndex,
                            modifier = Modifier
                                .fillMaxWidth(),
                            containerColor = MaterialTheme.colorScheme.primaryContainer,
                            edgePadding = 0.dp,
                            indicator = { tabPositions ->
                                TabRowDefaults.Indicator(
                                    modifier = Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
                                )
                            },
                            divider = {}
                        ) {
                            // Selection is held in the model rather than locally, so a click calls
                            // selectLiveCategory and this row recomposes from the model's new
                            // value.
                            model1.liveCategoryList.value.forEach { section ->
                                Tab(
                                    modifier = Modifier.wrapContentWidth(),
                                    selected = model1.selectedLiveCategory.value == section,
                                    onClick = { model1.selectLiveCategory(section) },
                                ) {
                                    Text(text = section.title)
                                }
                            }
                        }

                        // Emitted only while categories exist, so an empty category list removes
                        // the tab row and its gap together.
                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    // live type
                    Row(
                        modifier = Modifier
                            .padding(start = 15.dp, bottom = 10.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Each chip is 60x20dp followed by a 12dp spacer, the last one included,
                        // so the four chips plus the 15dp start padding take 15 + 4 × (60 + 12) =
                        // 303dp; the row does not scroll.
                        tabs.forEachIndexed { index, tab ->
                            val modifer = Modifier
                                .width(60.dp)
                                .height(20.dp)
                                .background(
                                    color = if (selectedStateIndex.intValue == index) {
                                        // A selected chip gets a PINK background paired with white
                                        // text below; others use the theme's background and
                                        // onBackground colors.
                                        PINK
                                    } else {
                                        MaterialTheme.colorScheme.background
                                    },
                                    shape = RoundedCornerShape(4.dp)
                                )
                            // The steps run in order: index first, then code, then the model call,
                            // so updateLiveType receives the freshly written code. Example:
                            // tapping the third chip sets index 2, currentLiveStatus "00" and
                            // calls updateLiveType("00").
                            Tab(
                                selected = selectedStateIndex.intValue == index,
                                onClick = {
                                    selectedStateIndex.intValue = index
                                    currentLiveStatus.value = tab.code
                                    model1.updateLiveType(currentLiveStatus.value)
                                },
                                modifier = modifer,
                            ) {
                                // Label is 12sp inside a 20dp-high chip and has no maxLines, so a
                                // long translation wraps within the fixed 60dp width.
                                Text(
                                    text = tab.text,
                                    color = if (selectedStateIndex.intValue == index) {
                                        Color.White
                                    } else {
                                        MaterialTheme.colorScheme.onBackground
                                    },
                                    fontSize = 12.sp,
                                )
                            }
                            Spacer(modifier = Modifier.width(12.dp))
                        }
                    }
                }

                // The placeholder item is what PagedList gets as placeholder. Its fields are
                // mostly empty strings and 0, with "xxxx"-style codes, so nothing here should
                // treat them as real data.
                PagedList(
                    viewModel = model1,
                    placeholder = LiveItem(
                        teacherName = "",
                        cover = "",
                        name = "",
                        startTime = "",
                        endTime = "",
                        channelId = 0,
                        noticeCode = "xxxx",
                        extendParamMap = LiveItemExtendParam("", ""),
                        liveStatus = "",
                        playbackUrl = "",
                        introduce = "",
                        content = "",
                    ),
                ) { _, liveItem: LiveItem, isFirstLoading ->
                    Column(
                        modifier = Modifier
                            .clickable(onClick = LiveItemClickAction(isFirstLoading, liveItem, navController, model3, ctx))
                            .background(Color.White)
                            .padding(horizontal = 16.dp, vertical = 6.dp)
                            .fillMaxWidth()
                            .wrapContentHeight(),
                    ) {
                        // Card image area: 180dp high, clipped to 4dp corners and gray; as a Box,
                        // its children are layered over one another rather than stacked.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .fillMaxWidth()
                                .height(180.dp)
                                .background(Color.Gray),) {

                            // Padding comes before clip and background, so the dark badge fills
                            // only the inner 58x14dp of the 68x24dp box, inset 10dp from the
                            // card's top and right edges.
                            Box(
                                modifier = Modifier
                                    .width(68.dp)
                                    .height(24.dp)
                                    .padding(top = 10.dp, end = 10.dp)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(Color(0xBF000000))
                                    .align(Alignment.TopEnd),
                            ) {
                                // The click handler sits on the Text, not on the badge box, so
                                // only the text's own bounds start playback. Being nested inside
                                // the card's clickable, that tap runs playback rather than the
                                // card's click action.
                                Text(
                                    text = stringResource(id = R.string.live_card_playback),
                                    color = Color.White,
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily(Font(R.font.anton_regular)),
                                    fontWeight = FontWeight(400),
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .clickable { playback(liveItem, ctx) }
                                )
                            }

                            Spacer(modifier = Modifier.height(16.dp))

                            // Fixed at 360dp wide and as tall as the 180dp card, this column is
                            // anchored bottom-start. Its gradient runs from transparent at the top
                            // to solid at the bottom, and Arrangement.Bottom pushes the name and
                            // time onto the darker end.
                            Column(
                                modifier = Modifier
                                    .width(360.dp)
                                    .fillMaxHeight()
                                    .align(Alignment.BottomStart)
                                    .background(
                                        brush = Brush.verticalGradient(listOf(Color.Transparent, Color(0xFF555D86))),
                                    ),
                                horizontalAlignment = Alignment.Start,
                                verticalArrangement = Arrangement.Bottom,
                            ) {
                                // The name has no line limit or overflow, so a long title grows
                                // upward inside the overlay.
                                Text(
                                    text = liveItem.name,
                                    modifier = Modifier.padding(horizontal = 12.dp),
                                    color = Color(0xFFFFFFFF),
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(R.font.anton_regular)),
                                    fontWeight = FontWeight(400),
                                    textAlign = TextAlign.Start,
                                )

                                // 36dp of height minus 8dp vertical padding on each side leaves a
                                // 20dp band for the 16dp icon and the time text.
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(36.dp)
                                        .padding(vertical = 8.dp),
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    // 12dp horizontal padding on both sides of the icon sets the
                                    // gap to the card edge and to the time text.
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_time),
                                        contentDescription = "",
                                        modifier = Modifier
                                            .padding(horizontal = 12.dp)
                                            .width(16.dp)
                                            .height(16.dp)
                                    )

                                    // One format string, read from resources, is applied to both
                                    // ends, giving text of the form "start - end" built by the
                                    // formatDate extension on String.
                                    val dateFormat = stringResource(id = R.string.date_format3)
                                    Text(
                                        text = "${liveItem.startTime.formatDate(dateFormat)} - ${liveItem.endTime.formatDate(dateFormat)}",
                                        color = Color(0xFFFFFFFF),
                                        fontSize = 12.sp,
                                        fontFamily = FontFamily(Font(R.font.anton_regular)),
                                        fontWeight = FontWeight(400),
                                        textAlign = TextAlign.Start,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Any item whose playbackUrl is not null navigates to the replay screen of its channel.
 */
private fun playback(liveItem: LiveItem, ctx: Context) {
    // Navigation is requested by posting a NavEvent to FlowEventBus rather than calling the
    // NavHostController, so this function needs only the item and a context. Example: channelId 42
    // produces the route "live-replay/42".
    if (liveItem.playbackUrl != null) {
        FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, "live-replay/${liveItem.channelId}"))
    } else {
        // When playbackUrl is null nothing navigates; the localized message is read through the
        // passed context and shown with the showToast extension.
        val playbackStatus = ctx.getString(R.string.live_playback_in_progress)
        playbackStatus.showToast()
    }
}
