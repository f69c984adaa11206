/*
 * Renders the find screen: a header row with a filter toggle, an optional filter panel, and a
 * paged list of news cards driven by FindViewModel. Tapping the filter icon flips showFilter, and
 * while it is true a panel built by FilterOptions and a dimmed block are composed above the list.
 * FilterOptions is handed the remembered option lists, the view model and showFilter itself, so
 * the panel and the list share one view model instance. Each card shows a title, publisher, view
 * count and cover image, and calls openNews on tap.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.loading
import com.sylarix.trainapp.service.NewsItem
import com.sylarix.trainapp.ui.model.FindViewModel
import com.sylarix.trainapp.ui.view.components.PagedList

/**
 * Screen composable; the nav controller is not used for layout and is only forwarded to openNews
 * when a card is tapped.
 */
@Composable
fun Info(
    navController: NavHostController,
) {
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so
    // FilterOptions and PagedList below work on the same FindViewModel.
    val model: FindViewModel = hiltViewModel()
    // Starts false, so the panel is hidden on first show; remember keeps the flag across
    // recompositions but not across configuration changes.
    val showFilter = remember { mutableStateOf(false) }
    // Four default-constructed ClassifyOption entries, held in state so FilterOptions can replace
    // the list and trigger recomposition.
    val classifyOptions = remember { mutableStateOf(listOf(ClassifyOption(), ClassifyOption(), ClassifyOption(), ClassifyOption())) }
    // Three default-constructed SortOption entries, held the same way as the classify options.
    val sortOptions = remember { mutableStateOf(listOf(SortOption(), SortOption(), SortOption() ))}
    // 最外层容器
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // 顶部占位
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(
                    start = 15.dp,
                    top = 23.dp,
                    end = 15.dp,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Takes all free width so the filter icon sits at the end of the header row.
            Spacer(Modifier.weight(1f))
            // Paired with indication = null below, so tapping the filter icon shows no ripple.
            val source = MutableInteractionSource()
            // 筛选
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier =
                Modifier.clickable(
                    interactionSource = source,
                    indication = null
                ) {
                    // Each tap inverts the flag, so the same icon both opens and closes the panel.
                    showFilter.value = !showFilter.value
                },
            ) {
                // The clickable Row wraps only this 12dp image, so the tap target is the icon's
                // size.
                Image(
                    painter = painterResource(R.drawable.find_filter),
                    contentDescription = "筛选",
                    modifier = Modifier.size(12.dp)
                )
            }
        }
        // The panel and the dark block exist only while the flag is true; they sit in the same
        // Column ahead of the list.
        if (showFilter.value) {
            // The whole panel is one lazy item, so it scrolls as a single block.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(
                            bottomEnd = 5.dp,
                            bottomStart = 5.dp
                        )
                    )
            ) {
                item {
                    // The MutableState holders are passed rather than their values, so writes made
                    // inside FilterOptions, including to showFilter, recompose this screen.
                    FilterOptions(classifyOptions, model, sortOptions, showFilter)
                }
            }
            // 非筛选区域
            Box(modifier = Modifier
                .background(Color.Black.copy(alpha = 0.6f))
                .fillMaxSize()
            )
        }
        // The content lambda receives an index, an item and a loading flag; the flag only feeds
        // the loading modifier, and the card layout is the same either way.
        PagedList(
            viewModel = model,
            placeholder = NewsItem("xxx", "xxxxxxxxxxxxxxxxxxx", "", "", "", 0L, "", "xxxx", "2000-01-01T00:00:00.0Z"),
            content = { idx, item, loading ->
                Box(modifier =
                 Modifier
                    .height(100.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .clickable{
                        // Clip is applied before background and clickable, so both the fill and
                        // the press ripple follow the 8dp rounded corners.
                        openNews(navController, item)
                    }
                    .loading(loading)) {
                    // Weights 2 and 1 split the card, giving the text two thirds of the width and
                    // the cover one third.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        Box(
                            modifier = Modifier.weight(2f)
                        ) {
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .width(220.dp)
                                    .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Falls back from title to intro, then to an empty string, so Text
                                // never gets null; with no title and an intro of "abc", the card
                                // shows "abc".
                                val title = item.title ?: item.intro ?: ""
                                // 标题
                                Text(
                                    modifier = Modifier
                                        .background(MaterialTheme.colorScheme.primaryContainer),
                                    text = title,
                                    fontWeight = FontWeight.Bold,
                                    fontSize = 14.sp,
                                    maxLines = 2,
                                    overflow = TextOverflow.Ellipsis,
                                )
                                // Pushes the publisher row to the bottom of the card, below a
                                // title of one or two lines.
                                Spacer(Modifier.weight(1f))
                                Row (
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier =
                                    Modifier.padding(start = 0.dp)
                                ) {
                                    // Shares the space left after the icon, the 5dp gap and the
                                    // 45dp count with the weight-1 spacer; with 130dp left, the
                                    // publisher gets 0.3/1.3 of it, which is 30dp.
                                    Text(
                                        modifier = Modifier
                                            .weight(0.3f)
                                            .background(MaterialTheme.colorScheme.primaryContainer),
                                        text = item.publisher,
                                        fontSize = 12.sp,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                        color = Color.Gray
                                    )
                                    // Keeps the view icon and count pinned to the right of the
                                    // row.
                                    Spacer(Modifier.weight(1f))
                                    Icon(
                                        modifier = Modifier
                                            .background(MaterialTheme.colorScheme.primaryContainer),
                                        painter = painterResource(R.drawable.view_count),
                                        contentDescription = "浏览量",
                                        tint = Color.Gray
                                    )
                                    Spacer(Modifier.width(5.dp))
                                    // With whole-number counts, the division truncates: 999 shows
                                    // "999", 1000 shows "1K+", and 2500 shows "2K+".
                                    val viewCountValue = if (item.viewCount < 1000) {
                                        "${item.viewCount}"
                                    } else {
                                        "${item.viewCount / 1000}K+"
                                    }
                                    // A fixed width keeps the counts aligned from card to card;
                                    // longer text is cut with an ellipsis.
                                    Text(
                                        modifier = Modifier
                                            .width(45.dp)
                                            .background(MaterialTheme.colorScheme.primaryContainer),
                                        fontSize = 12.sp,
                                        text = viewCountValue,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis,
                                        color = Color.Gray
                                    )
                                }
                            }
                        }
                        // The white fill shows as a frame around the cover, because the image
                        // below is padded by 10dp inside this box.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .background(Color.White)
                        ) {
                            // Padding comes before clip, so the 5dp rounding applies to the image
                            // itself; Crop fills that area and trims whatever overflows.
                            AsyncImage(
                                model = item.cover,
                                contentDescription = "其他资讯",
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(10.dp)
                                    .clip(RoundedCornerShape(5.dp)),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                }
            }
        )
    }
}
