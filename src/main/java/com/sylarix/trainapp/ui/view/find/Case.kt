/*
 * Shows a pageable list of cases with a toggleable filter panel above it, and opens a case's
 * detail page when its row is tapped. A tap on the filter icon flips one shared boolean state,
 * which shows or hides the CaseFilters panel and a dimmed overlay. The remembered classify, status
 * and sort option lists, the CaseViewModel and that same boolean are all handed to CaseFilters as
 * state holders, so any writes it makes to them show up here on the next recomposition. PagedList
 * draws each Content item from the same CaseViewModel, with a read marker, a PDF or HTML badge,
 * the title, the brief, up to three keyword chips and the publisher and date.
 */
package com.sylarix.trainapp.ui.view.find

import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.MarqueeSpacing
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
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.formatDate3
import com.sylarix.trainapp.service.Content
import com.sylarix.trainapp.ui.model.CaseViewModel
import com.sylarix.trainapp.ui.model.FindViewModel
import com.sylarix.trainapp.ui.view.components.PagedList

/**
 * Renders the case screen inside the given navController's graph, which openCase uses to move to a
 * case's detail page.
 */
@Composable
fun Case(
    navController: NavHostController
) {
    // hiltViewModel ties the instance to the current navigation entry, so recompositions reuse the
    // same model; this one instance both feeds PagedList and goes to CaseFilters.
    val model1: CaseViewModel = hiltViewModel<CaseViewModel>()
    val model3: FindViewModel = hiltViewModel<FindViewModel>()
    var classCases: List<Content> = model1.cases.value
    // Starts closed; remember keeps the open or closed state across recompositions, and both the
    // icon tap and CaseFilters can change it.
    val showFilter = remember {
        mutableStateOf(false)
    }
    // Three default classify options held in one MutableState list, so CaseFilters can replace the
    // whole list and trigger a recomposition.
    val classifyOptions = remember {
        mutableStateOf(
            listOf(
                ClassifyOption(),
                ClassifyOption(),
                ClassifyOption()
            )
        )
    }
    // Built the same way as the classify options, with three defaults whose state survives
    // recomposition.
    val statusOptions = remember {
        mutableStateOf(
            listOf(
                ClassifyOption(),
                ClassifyOption(),
                ClassifyOption()
            )
        )
    }
    // Only two sort choices, held the same way as the other option lists so CaseFilters can swap
    // them.
    val sortOptions = remember {
        mutableStateOf(
            listOf(
                SortOption(),
                SortOption()
            )
        )
    }
    // Every case, PDF or HTML, opens the case detail page by its id.
    fun openCase(content: Content) {
        // CaseItemNavigate returns a callable, and it is invoked at once, so navigation happens on
        // the tap itself rather than being stored for later.
        CaseItemNavigate(navController, content).invoke()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A header row that holds only the filter icon.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 15.dp, top = 23.dp, end = 15.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The weighted spacer takes all free width, which pushes the filter icon to the right
            // edge.
            Spacer(Modifier.weight(1f))
            // The click area is the icon row, and indication = null turns off the ripple when it
            // is tapped.
            Row(
                modifier = Modifier.clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                ) {
                    // Each tap flips the flag, so the first tap opens the panel and the second
                    // closes it.
                    showFilter.value = !showFilter.value
                },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                Image(
                    painter = painterResource(R.drawable.find_filter),
                    contentDescription = "筛选",
                    modifier = Modifier.size(12.dp)
                )
            }
        }


        // The panel and overlay exist only while the flag is true; when it turns false, both leave
        // the composition.
        if (showFilter.value) {
            // A LazyColumn with a single item hosts the filter panel, and its bottom corners are
            // rounded by 5dp.
            LazyColumn(
                Modifier
                    .fillMaxWidth()
                    .background(
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(0.dp, 0.dp, 5.dp, 5.dp)
                    )
            ) {
                item {
                    CaseFilters(
                        classifyOptions,
                        model1,
                        statusOptions,
                        sortOptions,
                        showFilter
                    )
                }
            }

            // Dimmed overlay below the filter panel
            Box(
                modifier = Modifier
                    .background(
                        Color.Black.copy(
                            alpha = 0.6f
                        )
                    )
                    .fillMaxSize()
            )
        }

        // PagedList gets its items from model1; the item lambda uses only its second argument, the
        // Content to draw.
        PagedList(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 15.dp,
                    end = 16.dp
                )
                .background(
                    MaterialTheme.colorScheme.onPrimary, RoundedCornerShape(5.dp)
                ),
            viewModel = model1
        ) { _, _item, _ ->
            val interactionSource = MutableInteractionSource()
            // The whole card is one click target without a ripple, so a tap anywhere on it opens
            // that case.
            Column(
                modifier = Modifier.clickable(
                    interactionSource = interactionSource,
                    indication = null
                ) {
                    openCase(_item)
                },
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.padding(
                        horizontal = 12.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // A filled or hollow circle tells read cases apart from unread ones.
                    Image(
                        painter = if (_item.read) {
                            painterResource(R.drawable.learned_circle)
                        } else {
                            painterResource(R.drawable.learning_circle)
                        },
                        contentDescription = "",
                        modifier = Modifier.size(8.dp)
                    )
                    // A fixed 16dp-high pill behind the format label, inset 5dp from the read
                    // marker.
                    Box(
                        modifier = Modifier
                            .height(16.dp)
                            .padding(start = 5.dp)
                            .background(
                                MaterialTheme.colorScheme.secondaryContainer,
                                RoundedCornerShape(4.dp)
                            )
                    ) {
                        // The badge text follows the item's pdf flag.
                        Text(
                            text = if (_item.pdf) {
                                "PDF"
                            } else {
                                "HTML"
                            },
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 5.dp),
                            color = MaterialTheme.colorScheme.scrim,
                            fontSize = 10.sp
                        )
                    }
                    // A null title shows as an empty string, and a long title is cut to one line
                    // with an ellipsis.
                    Text(
                        text = _item.title ?: "",
                        modifier = Modifier.padding(start = 8.dp),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                // The brief is indented 16dp rather than the row's 12dp, and like the title it
                // turns null into empty text and keeps to one line.
                Text(
                    text = _item.brief ?: "",
                    modifier = Modifier.padding(start = 16.dp, top = 5.dp, end = 16.dp),
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Row(
                    modifier = Modifier.padding(
                        start = 12.dp,
                        top = 12.dp,
                        end = 12.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // limit = 3 gives at most three chips, and the third piece keeps any remaining
                    // commas; for example "a,b,c,d" yields "a", "b" and "c,d". A null caseKeys
                    // gives no chips, while an empty string gives one empty chip.
                    val keywords = _item.caseKeys?.split(",", limit = 3)
                    // Each keyword gets a 49dp-wide chip; basicMarquee scrolls text too wide for
                    // it without end, starting at once, with a gap of 0.4 of the chip width, about
                    // 19.6dp.
                    keywords?.forEach { keyword ->
                        Box(
                            modifier = Modifier
                                .width(49.dp)
                                .height(
                                    16.dp
                                )
                                .background(
                                    MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(
                                        4.dp
                                    )
                                )
                                .basicMarquee(
                                    iterations = Int.MAX_VALUE,
                                    animationMode = MarqueeAnimationMode.Immediately,
                                    spacing = MarqueeSpacing.fractionOfContainer(
                                        0.4f
                                    )
                                ),
                        ) {
                            Text(
                                text = keyword,
                                modifier = Modifier.align(Alignment.Center),
                                color = MaterialTheme.colorScheme.scrim,
                                fontSize = 10.sp
                            )
                        }
                        // The 12dp spacer follows every chip, the last one included.
                        Spacer(
                            modifier = Modifier.width(12.dp)
                        )
                    }
                }

                // A footer row with the publisher, then a 15dp gap, then the creation date.
                Row(
                    modifier = Modifier.padding(start = 12.dp, top = 10.dp, end = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null publisher shows as empty text, so the date then starts right after
                    // the 15dp gap.
                    Text(
                        text = _item.publisher ?: "",
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        fontSize = 10.sp
                    )
                    Spacer(Modifier.width(width = 15.dp))
                    // createdDate is passed straight to formatDate3, which decides how it is
                    // displayed.
                    Text(
                        text = formatDate3(_item.createdDate),
                        color = MaterialTheme.colorScheme.onTertiaryContainer,
                        fontSize = 10.sp
                    )
                }
                // The divider closes every card, with 13dp of space above and below it.
                Divider(
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 13.dp)
                )
            }
        }
    }
    // This spacer sits after the Column as its sibling, so it lands in whatever layout calls Case
    // rather than below the list.
    Spacer(Modifier.height(20.dp))
}
