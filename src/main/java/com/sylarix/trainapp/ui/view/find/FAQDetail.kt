/*
 * Shows one FAQ entry as a detail screen: a top bar with a back arrow, a header row with a
 * category chip and the entry title, and the entry's HTML content in a card below. It gets a
 * FaqViewModel through Hilt and reads its faqInfo and faqTopClassifyList values while composing.
 * When the screen enters composition, it starts two loads: the entry content for faqCode, then the
 * category list. The chip text comes from matching the entry's category against the category list,
 * so the chip needs both loads to have filled their values before it shows.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.FaqViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.course.HtmlText

@Composable
fun FAQDetail(
    navController: NavController,
    faqCode: String
) {
    // hiltViewModel ties the model to the current ViewModelStoreOwner, which is the back stack
    // entry when navigation-compose is in use, so the loaded data lasts across recompositions of
    // this screen.
    val faqViewModel = hiltViewModel<FaqViewModel>()
    // This value is read only during composition, so new data shows only after the loads update it
    // and the screen recomposes.
    val faqInfo = faqViewModel.faqInfo.value
    val faqTopClassifyList = faqViewModel.faqTopClassifyList.value
    // The Unit key runs the block once each time the screen enters composition, not on every
    // recomposition. A new faqCode given while the screen stays composed does not trigger a new
    // fetch.
    LaunchedEffect(Unit) {
        //获取常见问题详情查询
        faqViewModel.fetchFaqContent(faqCode)
        //常见问题分类查询
        faqViewModel.initData()
    }
    // The content lambda gets paddingValues from the Scaffold, and the LazyColumn applies them so
    // it starts below the top bar.
    Scaffold(
        topBar = {
            TopBarCenter(
                title = {
                    Text(
                        text = stringResource(R.string.find_faq_detail),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                        fontSize = 18.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                navigationIcon = {
                    Icon(
                        Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            // Going back pops this destination off the NavController's stack.
                            navController.popBackStack()
                        }
                    )
                },
            )
        }
    ) { paddingValues ->
        LazyColumn(modifier = Modifier.padding(paddingValues).background(
            MaterialTheme.colorScheme.background, RoundedCornerShape(5.dp))
        ) {
            // All content sits in one item, so the LazyColumn only adds vertical scrolling and
            // builds nothing lazily.
            item {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .background(
                            MaterialTheme.colorScheme.onPrimary,
                            shape = RoundedCornerShape(
                                bottomStart = 20.dp,
                                bottomEnd = 20.dp
                            )
                        )
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The chip text is the title of the first category whose value equals
                    // faqInfo.category. For example, category "2" and a list entry with value "2"
                    // and title "Booking" give "Booking". If nothing matches, or the list is still
                    // empty, the result is "" and the chip is hidden.
                    val title = faqViewModel.faqTopClassifyList.value.firstOrNull { it.value == faqInfo?.category }?.title ?: ""
                    if (title.isNotEmpty()) {
                        Box(
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(4.dp))
                                .padding(horizontal = 9.dp)
                        ) {
                            // The marquee scrolls long category names without stopping, since
                            // Int.MAX_VALUE iterations is practically endless. It starts moving at
                            // once, and repeats are spaced by 40% of the chip's width.
                            Text(
                                text = title,
                                modifier = Modifier
                                    .padding(horizontal = 10.dp, vertical = 1.dp)
                                    .basicMarquee(
                                        iterations = Int.MAX_VALUE,
                                        animationMode = MarqueeAnimationMode.Immediately,
                                        spacing = MarqueeSpacing.fractionOfContainer(0.4f)
                                    ),
                                fontSize = 10.sp,
                                color = MaterialTheme.colorScheme.scrim
                            )
                        }
                    }

                    // The title is blank until faqInfo is loaded, so the row keeps its height
                    // while empty.
                    Text(
                        text = faqInfo?.title ?: "",
                        modifier = Modifier.padding(start = 8.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        color = MaterialTheme.colorScheme.scrim
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
                Box(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                ) {
                    // In this modifier chain, shadow and background come before padding, so the
                    // rounded card and its shadow enclose the 13dp inner padding around the
                    // rendered HTML.
                    HtmlText(
                        html = faqInfo?.content ?: "",
                        false,
                        modifier = Modifier
                            .fillMaxWidth()
                            .shadow(
                                elevation = 2.dp,
                                shape = RoundedCornerShape(5.dp)
                            )
                            .background(MaterialTheme.colorScheme.onPrimary,RoundedCornerShape(size = 5.dp))
                            .padding(13.dp)
                    )
                }
                // This trailing space keeps the content card off the bottom edge when the list is
                // scrolled to its end.
                Spacer(modifier = Modifier.height(15.dp))
            }
        }
    }
}
