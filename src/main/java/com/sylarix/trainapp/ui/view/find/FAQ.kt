/*
 * Shows a paged list of FAQ entries with a filter panel above it that can be shown or hidden. The
 * panel picks a top-level and a second-level category. FaqViewModel comes from Hilt. It supplies
 * the category lists, the current selections and the paging data. The screen calls initData once
 * when it enters composition. Tapping a top-level tab calls selectTopClassify and then
 * fetchClassifySub, while tapping a second-level tab calls selectSubClassify. Confirm hides the
 * panel and calls refresh. Tapping a row navigates to "faq-detail/{faqCode}". The local flag
 * showFilter is the only state the screen owns.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.FaqViewModel
import com.sylarix.trainapp.ui.view.components.PagedList

/**
 * The opt-in is needed because basicMarquee, used for the category badge further down, is an
 * experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FAQ(
    navController: NavHostController,
) {
    // hiltViewModel returns the same instance across recompositions for the current
    // ViewModelStoreOwner, so the filter selections and the list survive redraws of this function.
    val faqViewModel: FaqViewModel = hiltViewModel()
    //二级标签
    val subClassifyList = faqViewModel.faqSubClassifyList

    // The panel's visibility is kept with remember. The filter icon toggles it, and both panel
    // buttons set it back to false.
    var showFilter by remember { mutableStateOf(false) }

    // The key Unit makes the effect run once when FAQ enters composition, not on each
    // recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(key1 = Unit) {
        faqViewModel.initData()
    }

    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                MaterialTheme.colorScheme.background
            )
    ) {
        // The weighted Spacer takes all free width, which pushes the filter icon to the right end
        // of the header row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 23.dp, end = 15.dp, bottom = 0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.weight(1f))
            // indication = null removes the ripple, so a tap only flips showFilter with no visual
            // feedback.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null
                ) { showFilter = !showFilter }
            ) {
                Image(
                    painter = painterResource(id = R.drawable.find_filter),
                    contentDescription = "筛选",
                    modifier = Modifier.size(12.dp)
                )
            }
        }
        // The panel and the dark overlay sit in the same Column as the list, between the header
        // and PagedList, so they take part in the vertical layout rather than floating above it.
        if (showFilter) {
            // The whole panel is a single item, and only its bottom corners are rounded.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.background, RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomEnd = 5.dp,
                            bottomStart = 5.dp
                        )
                    )
            ) {
                item {
                    Text(
                        text = stringResource(id = R.string.category_top),
                        modifier = Modifier.padding(
                            start = 15.dp,
                            top = 10.dp,
                            end = 0.dp,
                            bottom = 10.dp
                        ),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // The top-level label is always shown, but its tab row appears only once the
                    // top-level list has entries.
                    if (faqViewModel.faqTopClassifyList.value.isNotEmpty()) {
                        // 计算选中索引
                        var selectedIndex =
                            faqViewModel.faqTopClassifyList.value.indexOf(faqViewModel.currentTopClassify.value)
                        // indexOf compares with equals and gives -1 when the current selection is
                        // not in the list, for example before anything is chosen. With entries [A,
                        // B, C], a current of B gives 1, and a missing current gives -1, which
                        // becomes 0, so the first tab is highlighted. This only affects drawing
                        // and does not write a selection to the view model.
                        selectedIndex = if (selectedIndex == -1) 0 else selectedIndex

                        // indicator and divider are empty, so the selected tab is shown only by
                        // its background and text color. edgePadding 0 lines the first tab up with
                        // the 16dp row padding.
                        ScrollableTabRow(
                            selectedTabIndex = selectedIndex,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            containerColor = MaterialTheme.colorScheme.background,
                            contentColor = MaterialTheme.colorScheme.primary,
                            edgePadding = 0.dp,
                            indicator = {},
                            divider = {}
                        ) {
                            // Tabs follow list order, so idx matches the positions used by indexOf
                            // above.
                            faqViewModel.faqTopClassifyList.value.forEachIndexed { idx, item ->
                                val isSelected = idx == selectedIndex
                                // Both view model calls run at tap time, before Confirm. The
                                // second-level row below reads faqSubClassifyList, so it redraws
                                // whenever that state changes.
                                Tab(
                                    selected = isSelected,
                                    onClick = {
                                        //选中一级标签发起查询 自动查询二级标签 最终完成查询动作
                                        faqViewModel.selectTopClassify(item)
                                        faqViewModel.fetchClassifySub(item.value)
                                    },
                                    modifier = Modifier
                                        .padding(end = 6.dp)
                                        .background(
                                            if (isSelected) Color(0xFFFFC0CB) else MaterialTheme.colorScheme.onPrimary,
                                            RoundedCornerShape(5.dp)
                                        ),
                                    interactionSource = remember { MutableInteractionSource() }
                                ) {
                                    // Selected text uses the primary color on the fixed ARGB
                                    // background, and unselected text uses onTertiaryContainer on
                                    // onPrimary.
                                    Text(
                                        text = item.title,
                                        modifier = Modifier
                                            .padding(vertical = 3.dp),
                                        color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onTertiaryContainer,
                                        fontSize = 10.sp,
                                    )
                                }
                            }
                        }
                    }
                    // The second-level label and tab row appear only when the second-level list
                    // has entries.
                    if (faqViewModel.faqSubClassifyList.value.isNotEmpty()) {
                        Text(
                            text = stringResource(id = R.string.category_second),
                            modifier = Modifier.padding(
                                start = 15.dp,
                                top = 10.dp,
                                end = 0.dp,
                                bottom = 10.dp
                            ),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Bold
                        )

                        // This check repeats the one on the enclosing if, so it is always true at
                        // this point.
                        if (faqViewModel.faqSubClassifyList.value.isNotEmpty()) {
                            // 计算选中索引
                            var selectedSubIndex =
                                faqViewModel.faqSubClassifyList.value.indexOf(faqViewModel.currentSubClassify.value)
                            // The same clamp as for the top-level row applies: a current sub
                            // category missing from the list is drawn as index 0 without changing
                            // the view model.
                            selectedSubIndex = if (selectedSubIndex == -1) 0 else selectedSubIndex

                            ScrollableTabRow(
                                selectedTabIndex = selectedSubIndex,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                containerColor = MaterialTheme.colorScheme.background,
                                contentColor = MaterialTheme.colorScheme.primary,
                                edgePadding = 0.dp,
                                indicator = {},
                                divider = {}
                            ) {
                                faqViewModel.faqSubClassifyList.value.forEachIndexed { idx, item ->
                                    val isSelected = idx == selectedSubIndex
                                    // Unlike the top-level tabs, this tap makes a single call and
                                    // does not fetch anything from the screen side.
                                    Tab(
                                        selected = isSelected,
                                        onClick = {
                                            //选中二级标签发起查询
                                            faqViewModel.selectSubClassify(item)
                                        },
                                        modifier = Modifier
                                            .padding(end = 6.dp)
                                            .background(
                                                if (isSelected) Color(0xFFFFC0CB) else MaterialTheme.colorScheme.onPrimary,
                                                RoundedCornerShape(5.dp)
                                            ),
                                        interactionSource = remember { MutableInteractionSource() }
                                    ) {
                                        Text(
                                            text = item.title,
                                            modifier = Modifier
                                                .padding(vertical = 3.dp),
                                            color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onTertiaryContainer,
                                            fontSize = 10.sp,
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // The Row has no fillMaxWidth, so the weighted Spacer between the two buttons
                    // fills only the width the Row gets from the LazyColumn item.
                    Row(
                        modifier = Modifier.padding(
                            horizontal = 15.dp, vertical = 25.dp
                        ),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Cancel only hides the panel. Selections made by tapping tabs were
                        // already written to the view model, so Cancel does not undo them.
                        Button(
                            onClick = {
                                //关闭筛选框
                                showFilter = false
                            },
                            modifier = Modifier.size(167.dp, 40.dp),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.onPrimary,
                                contentColor = MaterialTheme.colorScheme.primary
                            ),
                            border = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
                        ) {
                            Text(text = stringResource(R.string.cancel), fontSize = 14.sp)
                        }
                        // The weighted spacer pushes the two 167dp buttons toward opposite ends of
                        // the row.
                        Spacer(modifier = Modifier.weight(1f))
                        // Confirm hides the panel first and then calls refresh, which is the only
                        // place in this screen that asks the view model to reload after filtering.
                        Button(
                            onClick = {
                                //关闭筛选框
                                showFilter = false
                                //列表重新查询
                                faqViewModel.refresh()
                            },
                            modifier = Modifier.size(167.dp, 40.dp),
                            shape = RoundedCornerShape(20.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.primary,
                                contentColor = MaterialTheme.colorScheme.onPrimary
                            )
                        ) {
                            Text(text = stringResource(R.string.confirm), fontSize = 14.sp)
                        }
                    }
                }
            }
            // The overlay is black at 60% alpha. With fillMaxSize inside the Column, it is
            // measured before PagedList and takes the height left below the panel. It has no click
            // handler.
            Box(
                modifier = Modifier
                    .background(Color.Black.copy(alpha = 0.6f))
                    .fillMaxSize()
            )
        }

        // PagedList gets the view model as its data source. The content lambda receives three
        // values, and only the middle one, the FAQ item, is used.
        PagedList(
            Modifier
                .padding(start = 16.dp, top = 15.dp, end = 16.dp, bottom = 20.dp)
                .background(
                    MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(5.dp)
                ),
            faqViewModel,
            16.dp,
            content = { _, faqItem, _ ->
                Column(
                    modifier = Modifier.clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) {
                        // 跳转到问题详情
                        navController.navigate("faq-detail/${faqItem.faqCode}")
                    },
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(modifier = Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The badge text is the title of the first top-level category whose value
                        // equals the item's category. For example, if the item's category equals
                        // the value of the second entry, that entry's title is used. It falls back
                        // to an empty string when nothing matches or the top-level list has not
                        // loaded yet. Because the row reads the state list, it recomposes once the
                        // list arrives.
                        val tag = faqViewModel.faqTopClassifyList.value.firstOrNull { whatIf -> whatIf.value == faqItem.category }?.title ?: ""
                        // When no category title is found, the badge box is left out completely
                        // and the title starts at the row padding plus 8dp.
                        if (tag.isNotEmpty()) {
                            // The badge has a fixed 49x16dp size regardless of text length, so
                            // longer titles rely on the marquee below rather than growing the box.
                            Box(
                                modifier = Modifier
                                    .width(49.dp)
                                    .height(16.dp)
                                    .background(
                                        MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(4.dp)
                                    )) {
                                // Int.MAX_VALUE iterations make the scrolling effectively endless.
                                // Immediately starts it without needing focus. The gap between
                                // repeats is 40% of the container, about 19.6dp for the 49dp box.
                                // The marquee moves only when the text is wider than the box.
                                Text(
                                    text = tag,
                                    modifier = Modifier
                                        .align(Alignment.Center)
                                        .basicMarquee(
                                            iterations = Int.MAX_VALUE,
                                            animationMode = MarqueeAnimationMode.Immediately,
                                            spacing = MarqueeSpacing.fractionOfContainer(0.4f)
                                        ),
                                    color = MaterialTheme.colorScheme.scrim,
                                    fontSize = 10.sp
                                )
                            }
                        }
                        // A null title is drawn as an empty string. The text is bold 14sp, with
                        // 8dp between it and the badge.
                        Text(
                            text = faqItem.title ?: "",
                            modifier = Modifier.padding(start = 8.dp),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                    // A full-width divider closes each row, inset 12dp on both sides, with a 15dp
                    // gap above it.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 12.dp, top = 15.dp, end = 12.dp)
                    )
                }
            })
    }
}
