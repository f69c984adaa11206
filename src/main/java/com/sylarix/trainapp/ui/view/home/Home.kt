/*
 * Builds the scrollable home screen: a banner carousel with scan and message buttons, a logo and
 * search field, a swipeable grid of tool pages, the most recent class and one study task. Home
 * asks the three view models for their data once, when it first enters composition, and then reads
 * their state, so each section redraws as that data arrives. The tools pager gets its height from
 * pageHeight, which a scroll-driven effect blends between neighbouring page heights and which
 * animateDpAsState smooths. Taps either navigate through the NavHostController directly or, in the
 * private helpers that have no controller, post a NavEvent on FlowEventBus. jumpTools turns a
 * tool's page path into one of these routes.
 */
package com.sylarix.trainapp.ui.view.home

import android.text.TextUtils
import android.util.Base64
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import coil.compose.AsyncImage
import com.google.gson.internal.bind.util.ISO8601Utils
import com.pelrinex.foundationsdk.component.exts.encodeToBase64
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.common.formatDateDuration2
import com.sylarix.trainapp.common.loading
import com.sylarix.trainapp.common.noFbClickable
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.CodeSelect
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.service.HomeToolsPage
import com.sylarix.trainapp.service.LastJoinTask
import com.sylarix.trainapp.service.LastTrain
import com.sylarix.trainapp.ui.model.CodeSelectViewModel
import com.sylarix.trainapp.ui.model.home.HomePageViewModel
import com.sylarix.trainapp.ui.model.home.MoreToolsViewModel
import com.sylarix.trainapp.ui.view.components.Empty
import com.sylarix.trainapp.ui.view.components.ProgressBarWithPercentage
import com.sylarix.trainapp.ui.view.components.SearchTextField
import com.sylarix.trainapp.ui.view.home.module.RecommendCourseModule
import unnamed.Carousel
import java.text.ParsePosition
import java.util.Date
import java.util.Locale

@Composable
fun Home(
    paddingValues: PaddingValues,
    navController: NavHostController,
) {
    val scrollState = rememberScrollState()
    // 搜索
    var searchStr by remember { mutableStateOf("") }
    // hiltViewModel resolves each view model from the nearest ViewModelStoreOwner, so under
    // navigation the instances last as long as this screen's back stack entry, not just this
    // composition.
    val homePageViewModel = hiltViewModel<HomePageViewModel>()
    val moreToolsViewModel = hiltViewModel<MoreToolsViewModel>()
    val codeSelectViewModel = hiltViewModel<CodeSelectViewModel>()
    val mySetList = homePageViewModel.mySetData.value
    val lastTrain = homePageViewModel.lastTrain.value
    // Tasks of type "test" sort ahead of all others, and sortedBy keeps the original order among
    // equals, so the first test wins. For example, [survey A, test B, survey C] gives test B. An
    // empty list gives null, which LearnTaskViewComponent shows as Empty.
    val task = homePageViewModel.lastJoinTask.sortedBy { if (it.type == "test") 0 else 1 }
        .firstOrNull()
    val unreadMessageCount = homePageViewModel.unreadMessageCount.value
    val codeMap = codeSelectViewModel.codeMap.value

    // Runs again on every recomposition, so a change to the tools state rebuilds the pages and the
    // pager's page-count lambda below picks up the new size.
    val toolsPageData = moreToolsViewModel.initHomeToolsPageData(moreToolsViewModel.tools.value)
    // 页面对应的高度
    val pageHeight = remember { mutableStateOf(toolsPageData.firstOrNull()?.pageHeight ?: 0.dp) }

    // 创建 PagerState
    val pagerState = rememberPagerState(
        initialPage = 0
    ) { toolsPageData.size }

    // Keyed on Unit, so these loads start once each time Home enters composition and not on
    // recomposition. They run in sequence in this coroutine.
    LaunchedEffect(Unit) {
        homePageViewModel.getBanner()
        homePageViewModel.getLastTrain()
        homePageViewModel.getLastJoinTask()
        homePageViewModel.fetchUnreadMessageCount()
        // The tools follow the theme saved in settings ("red" or "blue").
        moreToolsViewModel.getTools(TrainDataStore.getStringData("THEME", "RED").lowercase())
        // Loads the ToolsName code table into codeMap, which is passed to every HomeToolsPage.
        codeSelectViewModel.initCodeType(listOf(CodeType.ToolsName))
    }

    // Follows pageHeight with an animation, so a jump such as the first real page height replacing
    // 0.dp grows smoothly instead of snapping.
    val animatedHeight by animateDpAsState(
        targetValue = pageHeight.value,
        label = "PageHeightAnimation"
    )

    // 监听页面滚动
    LaunchedEffect(pagerState.currentPage, pagerState.currentPageOffsetFraction, toolsPageData.size) {
        // The pager keeps currentPage at the page nearest the snap position, with
        // currentPageOffsetFraction between -0.5 and 0.5. At the halfway point both branches
        // therefore give the same blended height, and the height stays continuous when currentPage
        // flips.
        val currentPage = pagerState.currentPage
        val currentPageOffsetFraction = pagerState.currentPageOffsetFraction

        if (currentPageOffsetFraction > 0) { // 滑向下一页
            // Linear blend toward the next page. With the current page at 200.dp, the next at
            // 120.dp and a fraction of 0.25, the result is 200 + 0.25 × (120 − 200) = 180.dp.
            val nextPage = currentPage + 1
            if (nextPage < toolsPageData.size) {
                pageHeight.value =
                    toolsPageData[currentPage].pageHeight.plus(currentPageOffsetFraction * (toolsPageData[nextPage].pageHeight - toolsPageData[currentPage].pageHeight))
            }
        } else { // 滑向上一页
            // A negative offset means dragging back, so the fraction is negated to get a positive
            // weight toward the previous page's height. A zero offset also lands here and sets the
            // height to exactly the current page's. On the first page the height is set to that
            // page's own height.
            val prevPage = currentPage - 1
            // Same blend backwards. With the current page at 200.dp, the previous one at 120.dp
            // and a fraction of -0.5, the result is 200 + 0.5 × (120 − 200) = 160.dp, which
            // matches the forward value from the previous page at +0.5.
            if (prevPage >= 0) {
                pageHeight.value =
                    toolsPageData[currentPage].pageHeight.plus(-currentPageOffsetFraction * (toolsPageData[prevPage].pageHeight - toolsPageData[currentPage].pageHeight))
            } else if (currentPage < toolsPageData.size) {
                // The size check keeps the index in range when toolsPageData is empty, so
                // pageHeight then stays at its previous value.
                pageHeight.value = toolsPageData[currentPage].pageHeight
            }
        }
    }

    // verticalScroll makes the whole page one scrolling column. The bottom padding keeps the last
    // card clear of the scaffold's bottom bar described by paddingValues.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(bottom = paddingValues.calculateBottomPadding())
            .background(MaterialTheme.colorScheme.background)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(262.dp),
            contentAlignment = Alignment.Center
        ) {
            val banner = homePageViewModel.bannerList.value
            // A banner opens only when its url is non-empty, so banners without a link still show
            // but ignore taps.
            Carousel(Modifier.fillMaxSize(), banner, 2000) { _, item ->
                AsyncImage(
                    model = item.src,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxSize()
                        .noFbClickable {
                            if (!item.url.isNullOrEmpty()) openBannerH5Page(item.url.orEmpty())
                        }
                )
            }
            // Drawn after the carousel inside the same Box, so the scan and message buttons sit on
            // top of the banner images.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 45.dp)
                    .padding(horizontal = 16.dp)
                    .align(Alignment.TopCenter),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .noFbClickable { navController.navigate("scan-qr-code") },
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.scan),
                        contentDescription = "scan",
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primaryContainer
                    )
                }
                Spacer(Modifier.width(5.dp))
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .noFbClickable { navController.navigate("message-list") },
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.message),
                        contentDescription = "language",
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primaryContainer
                    )
                    // The badge appears only for a positive count. The 14.dp circle is pushed 5.dp
                    // right and up from the icon's end, and a count too long for it is cut with an
                    // ellipsis on one line.
                    if (unreadMessageCount.new > 0) {
                        Box(
                            modifier = Modifier
                                .size(14.dp)
                                .align(Alignment.CenterEnd)
                                .offset(x = 5.dp, y = -(5).dp)
                                .background(
                                    MaterialTheme.colorScheme.primaryContainer,
                                    CircleShape
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = unreadMessageCount.new.toString(),
                                color = MaterialTheme.colorScheme.primary,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.labelSmall
                            )
                        }
                    }
                }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .clip(shape = MaterialTheme.shapes.medium)
                .height(90.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Image(
                painter = painterResource(id = R.drawable.new_logo),
                contentDescription = "Search",
                modifier = Modifier
                    .height(29.dp)
                    .width(48.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(18.dp))

            // searchStr lives in Home and is updated by onValueChange. The search action only
            // navigates to the search route.
            SearchTextField(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                searchStr,
                stringResource(R.string.search_tips),
                backgroundColor = MaterialTheme.colorScheme.primaryContainer,
                onValueChange = { searchStr = it },
                onSearchAction = { navController.navigate("mobile-find-search") }
            )
        }

        // Each page gets a fixed height inside HomeToolsPage, but the pager itself uses
        // animatedHeight, so while swiping the visible area grows or shrinks between the two
        // pages' heights.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .height(animatedHeight), // 使用动画高度
            verticalAlignment = Alignment.Top,
        ) { index ->
            HomeToolsPage(
                modifier = Modifier.fillMaxWidth(),
                navController = navController,
                codeMap = codeMap,
                toolsPage = toolsPageData[index],
            )
        }

        // 分页器标记
        PageIndicator(
            toolsPageData.size,
            pagerState.currentPage,
            Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally)
                .padding(12.dp),
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.home_recentlyClasses),
                color = Color.Black,
                fontWeight = FontWeight.SemiBold
            )
        }
        // lastTrain is null until the view model loads it. RecentClassesViewComponent treats null
        // as still loading, which is different from a loaded train with no programCode.
        RecentClassesViewComponent(
            Modifier.padding(horizontal = 16.dp),
            train = lastTrain,
            navController
        )
        RecommendCourseModule(navController)
        TitleBar(stringResource(R.string.home_studyTask),
            onClickMore = { navController.navigate("mobile-my-task") })
        LearnTaskViewComponent(task)
        Spacer(Modifier.height(20.dp))

    }

}

@Composable
fun LearnTaskViewComponent(task: LastJoinTask? = null) {
    // Horizontal padding comes before the background, so the card is inset 16.dp. The clickable
    // comes after the background, so the whole card is the tap target, and the inner padding at
    // the end only spaces the text.
    Column(
        modifier = Modifier.fillMaxWidth().height(84.dp)
            .padding(horizontal = 16.dp)
            .background(
                MaterialTheme.colorScheme.primaryContainer,
                RoundedCornerShape(16.dp),
            )
            .clickable {
                // With no task the card shows Empty and taps do nothing.
                if (task == null) return@clickable
                if (task.type == "test") {
                    // Status "02", "03" and "05" open the result page, and "10" only shows the
                    // R.string.exam_thisExamHasExpired toast. Any other status, including an empty
                    // one, opens the exam-dialog route.
                    when (task.status) {
                        "02", "03", "05" -> openExamResultPage(
                            task.examCode,
                            task.testPaperCode
                        )
                        "10" -> showToast(App.context.getString(R.string.exam_thisExamHasExpired))
                        else -> openExamLogPage(
                            task.examCode,
                            task.testPaperCode
                        )
                    }
                } else if (task.type == "survey") {
                    // A survey opens only once its startTime, parsed as ISO-8601, is no later than
                    // the device clock. Before that, a toast is shown instead. Task types other
                    // than "test" and "survey" ignore the tap.
                    val nowTime = Date().time
                    val startOrEndTime = task.startTime
                    if (ISO8601Utils.parse(
                            startOrEndTime, ParsePosition(0)
                        ).time > nowTime
                    ) {
                        showToast(App.context.getString(R.string.survey_not_start))
                    } else {
                        // The survey route puts testPaperCode before examCode, the reverse of the
                        // two exam routes.
                        openSurveyDetailPage(task.testPaperCode, task.examCode)
                    }
                }
            }
            .padding(start = 24.dp, top = 13.dp, end = 13.dp, bottom = 11.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (task == null) Empty(Modifier, false)
        else {
            Text(
                text = task.name,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
            // The equal-weight spacers above and below the date split the leftover card height
            // evenly, keeping the date between the title and the bottom edge.
            Spacer(Modifier.weight(1f))
            Text(
                text = formatDateDuration2(task.startTime, task.endTime),
                color = MaterialTheme.colorScheme.onSecondaryContainer,
                fontSize = 11.sp
            )
            Spacer(Modifier.weight(1f))
        }
    }
}

@Composable
fun RecentClassesViewComponent(
    modifier: Modifier = Modifier,
    train: LastTrain?,
    navController: NavHostController
) {
    // loading(train == null) is applied while the train is still null. The click navigates only
    // when programCode is non-empty, so neither a loading card nor an empty one reacts to taps.
    Row(
        modifier = modifier.fillMaxWidth().height(84.dp)
            .background(
                MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(16.dp)
            )
            .padding(start = 13.dp, top = 13.dp, end = 13.dp, bottom = 11.dp)
            .loading(train == null)
            .clickable {
                if (!TextUtils.isEmpty(train?.programCode)) {
                    navController.navigate("train-detail/${train?.programCode}")
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Empty is shown only for a loaded train whose programCode is empty. A null train takes
        // the else branch and draws the normal layout with fixed text.
        if (train != null && TextUtils.isEmpty(train.programCode)) {
            Empty(Modifier, false)
        } else {
            AsyncImage(
                model = train?.programCover,
                contentDescription = "",
                modifier = Modifier.height(60.dp).aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(11.dp))
                    .background(MaterialTheme.colorScheme.primaryContainer),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier.padding(start = 11.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = if (train == null) "xxxxxxxxxxxxxx" else {
                        train.programName ?: ""
                    },
                    modifier = Modifier.background(MaterialTheme.colorScheme.primaryContainer),
                    color = MaterialTheme.colorScheme.onPrimaryContainer,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 21.sp,
                    maxLines = 1
                )
                Spacer(
                    Modifier.weight(2f)
                )
                Text(
                    text = if (train == null) "xx.xx-xx.xx" else formatDateDuration2(
                        train.dueStartTime, train.dueFinishTime
                    ),
                    modifier = Modifier.background(MaterialTheme.colorScheme.primaryContainer),
                    color = MaterialTheme.colorScheme.onSecondaryContainer,
                    fontSize = 11.sp
                )
                Spacer(
                    modifier = Modifier.weight(3f)
                )
                // A null train falls back to 0 of 1, giving a progress of 0.
                val finishTaskCount = train?.finishTaskCount ?: 0L
                val totalTaskCount = train?.totalTaskCount ?: 1L

                // The ratio is clamped to 0..1 and rounded to two decimals through Locale.ROOT
                // formatting, so the decimal separator is always a dot and toFloat can parse it.
                // For example, 1 of 3 gives 0.333… and then "0.33", which becomes 0.33f.
                val progress =
                    (finishTaskCount.toFloat() / totalTaskCount).coerceIn(0f, 1f)
                        .let { String.format(Locale.ROOT, "%.2f", it).toFloat() }
                // A total of zero would make the division above Infinity or NaN, so that case is
                // replaced with 0f. A null train does not match this check and uses the 0-of-1
                // progress instead.
                ProgressBarWithPercentage(
                    if (train?.totalTaskCount == 0.toLong()) 0f else progress
                )
            }
        }
    }
}

@Composable
fun TitleBar(title: String, onClickMore: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = Color.Black,
            fontWeight = FontWeight.SemiBold
        )
        // The whole "see more" text carries one "MoreLink" annotation, but the click lambda
        // ignores the tapped offset and the annotation, so a tap anywhere on the text calls
        // onClickMore.
        ClickableText(
            text = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color.Gray,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(stringResource(R.string.see_more))
                }
                addStringAnnotation("MoreLink", "MoreLink", 0, length)
            }
        ) { onClickMore() }
    }
}

@Composable
fun HomeToolsPage(
    modifier: Modifier,
    navController: NavHostController,
    codeMap: Map<CodeType, Map<String, CodeSelect>>,
    toolsPage: HomeToolsPage
) {
    // The grid has five fixed columns and one item per tool. Its height is the page's own
    // pageHeight, the same value the pager blends between in Home.
    LazyVerticalGrid(
        GridCells.Fixed(5),
        modifier = modifier.height(toolsPage.pageHeight),
        verticalArrangement = Arrangement.Top,
        horizontalArrangement = Arrangement.Center
    ) {
        items(toolsPage.tools.size) {
            HomeToolsPageItem(toolsPage, navController, codeMap, it)
        }
    }
}

/**
 * 分页器标记控件
 * @param pageCount    总页数
 * @param currentPage  当前页索引（从 0 开始）
 * @param modifier     修饰符
 */
@Composable
private fun PageIndicator(
    pageCount: Int,
    currentPage: Int,
    modifier: Modifier = Modifier
) {
    // Draws one 12 by 4.dp bar per page. Only the bar whose index equals currentPage uses the
    // primary color, so a currentPage outside 0 until pageCount highlights none.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(pageCount) { index ->
            val color =
                if (index == currentPage) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
            Box(
                modifier = Modifier
                    .size(width = 12.dp, height = 4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(color)
            )
        }
    }
}

/**
 * The link is Base64-encoded with the URL_SAFE flag, whose alphabet swaps '+' and '/' for '-' and
 * '_'. A URL with slashes can then sit in one route segment of "h5-view/...".
 */
fun openBannerH5Page(url: String) {
    FlowEventBus.post(
        NavEvent(NavEvent.Action.Navigate, "h5-view/${url.encodeToBase64(Base64.URL_SAFE)}")
    )
}

/**
 * These helpers take no NavHostController. They post a Navigate NavEvent on FlowEventBus, which is
 * how LearnTaskViewComponent, with no controller of its own, starts navigation.
 */
private fun openExamResultPage(examCode: String, testPaperCode: String) {
    FlowEventBus.post(
        NavEvent(
            action = NavEvent.Action.Navigate,
            route = "exam-approve-detail/${examCode}/${testPaperCode}",
        )
    )
}

private fun openExamLogPage(examCode: String, testPaperCode: String) {
    FlowEventBus.post(
        NavEvent(
            action = NavEvent.Action.Navigate, route = "exam-dialog/${examCode}/${testPaperCode}"
        )
    )
}

private fun openSurveyDetailPage(testPaperCode: String, examCode: String) {
    FlowEventBus.post(
        NavEvent(
            action = NavEvent.Action.Navigate,
            route = "mobile-survey-detail/${testPaperCode}/${examCode}"
        )
    )
}

/**
 * Matches the whole path string exactly, so a path with a trailing slash or a query string falls
 * through to the "Coming soon" toast just like an unknown tool.
 */
fun jumpTools(url: String, navController: NavHostController) {
    when (url) {
        "/pages/activity-center/index" -> navController.navigate("mobile-activity-center")
        "/pages/MicroVideo/index" -> navController.navigate("vehicle-video-list")
        "/pages/learning-map/map-enter-list" -> navController.navigate("learning-maps")
        "/pages/lecturer/index" -> navController.navigate("lecturer-cloud-library")
        "/pages/train/trainList" -> navController.navigate("train-list")
        "/pages/help-center/index" -> navController.navigate("my-operating-manual")
        "/pages/special/index" -> navController.navigate("special-list")
        "/pages/voting-center/index" -> navController.navigate("mobile-voting-center")
        "/pages/topic/topic-lists" -> navController.navigate("mobile-forum-list")
        "/pages/live/index" -> navController.navigate("live-list")
        "/pages/rank/index" -> navController.navigate("mobile-rank-group")
        "/pages/exam/exam-list" -> navController.navigate("exam-list")
        "/pages/examNaire/exam-list" -> navController.navigate("online-survey")
        else -> showToast("Coming soon")
    }
}
