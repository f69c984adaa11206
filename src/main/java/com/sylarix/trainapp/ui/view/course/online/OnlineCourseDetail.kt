/*
 * Renders a course detail screen. At the top is a media area that picks a player for video or
 * audio, a PDF viewer or the course cover image, based on the current chapter's file type. Outside
 * full screen it adds a header with the name, a clamped star rating, colored keyword tags and
 * statistics, then a tab row and a horizontal pager that share one PagerState. Full-screen mode
 * lives in CourseDetailViewModel. It can be set by the PDF viewer's toggle, which also sets
 * clickFullScreen, or by device rotation, and rotation only drives it while clickFullScreen is
 * false. Back first leaves full screen; otherwise it deletes .pdf files in filesDir and posts a
 * pop-back navigation event. Intro requests the CourseKeys code table, whose entries the tag row
 * reads to get labels and colors.
 */
package com.sylarix.trainapp.ui.view.course.online

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.common.findActivity
import com.sylarix.trainapp.common.setScreenOrientation
import com.sylarix.trainapp.service.CodeSelect
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.ui.model.CodeSelectViewModel
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.theme.tagColors
import com.sylarix.trainapp.ui.view.components.StarRatingScreen
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth
import com.sylarix.trainapp.ui.view.course.CourseDetailPage
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * The tab row and pager both use pagerState, so tapping a tab scrolls the pager and swiping
 * changes the selected tab. Pager content indexes pages[page] and the indicator indexes
 * tabPositions[currentPage], so the state's page count must not exceed pages.size.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
@Composable
fun OnlineCourseDetail(
    paddingValues: PaddingValues,
    pages: List<CourseDetailPage>,
    pagerState: PagerState,
) {
    val context = LocalContext.current
    val model = hiltViewModel<CourseDetailViewModel>()
    // Full screen removes the outer padding, the 16:9 box and everything below the media area, so
    // the media fills the screen.
    val isFullScreen = model.isFullScreen
    val courseDetailInfo = model.courseDetailInfo
    val currChapter = model.currChapter
    val chapterExamList = model.chapterExamList

    Column(
        modifier = if (isFullScreen) {
            Modifier
        } else {
            Modifier.padding(paddingValues = paddingValues)
        }
    ) {
        //  视频
        Box(
            modifier = if (isFullScreen) {
                Modifier
            } else {
                Modifier.fillMaxWidth().aspectRatio(16f / 9f)
            },
        ) {
            // The chapter's fileType picks the content; a null current chapter or any other type
            // falls through to the cover image.
            if (listOf("video", "audio").any { it == currChapter?.fileType }) {
                // The exam is matched to the chapter by chapterCode; when no exam matches, empty
                // codes are passed to the player.
                val chapterExam = chapterExamList.firstOrNull { it.chapterCode == currChapter?.chapterCode }
                ExoPlayerView(
                    modifier = Modifier,
                    examCode = chapterExam?.examCode ?: "",
                    testPaperCode = chapterExam?.testPaperCode ?: ""
                )
            } else if ("pdf" == currChapter?.fileType) {
                // PDF
                VerticalPdfViewer(
                    state = model.readerState,
                    chapterCode = currChapter!!.chapterCode,
                    startReading = {
                        model.traceLog()
                    },
                    stopReading = {
                        model.traceLog()
                    },
                    setFullScreen = {
                        model.setIsFullScreen(it)
                        model.clickFullScreen = it
                        if (it) context.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                        else context.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    },
                )
            } else {
                // 非视频 显示课程图
                AsyncImage(
                    model = courseDetailInfo.courseIcon,
                    contentDescription = courseDetailInfo.courseName,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colorScheme.background),
                )
            }
        }

        // This scope is needed because scrollToPage is a suspend function and tab clicks happen
        // outside composition.
        val coroutineScope = rememberCoroutineScope()
        val codeSelectViewModel = hiltViewModel<CodeSelectViewModel>()
        // The map is read through .value, so the tags recompose once the CourseKeys table loaded
        // by Intro arrives; before that, every lookup misses and tags use fallbacks.
        val categoryCodeSelectMap = codeSelectViewModel.codeMap.value

        if (!isFullScreen) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.primaryContainer)
                    .height(110.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // 课程名 评分
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 14.dp),
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = courseDetailInfo.courseName,
                            modifier = Modifier.width(240.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 17.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                        // The weighted spacer takes the free width, pushing the rating to the
                        // row's end after the fixed 240dp name.
                        Spacer(modifier = Modifier.weight(1f))
                        // 评分
                        StarRatingScreen(
                            value = String.format(
                                locale = Locale.ROOT,
                                format = "%.1f",
                                (courseDetailInfo.evaluationScore ?: 5f).let {
                                    // The score is clamped for display: null or 0 shows 5.0 and
                                    // anything under 3.8 shows 3.8. For example, 2.4 becomes 3.8,
                                    // and 4.26 formats to "4.3" and parses back as 4.3.
                                    // Locale.ROOT keeps the decimal point so toFloat can parse it.
                                    when {
                                        it == 0f -> 5f
                                        it < 3.8f -> 3.8f
                                        else -> it
                                    }
                                }
                            ).toFloat(),
                            modifier = Modifier.wrapContentWidth(),
                        )
                    }

                    // 标签
                    Row(
                        modifier = Modifier.padding(top = 10.dp, bottom = 18.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // courseKeys is a comma-separated list of codes. Empty pieces from ",," or
                        // a trailing comma are dropped, and a null value shows no tags. The index
                        // counts only the kept pieces, so "a,,b" gives two tags with palette
                        // entries 0 and 1, wrapping around by tagColors.size.
                        courseDetailInfo.courseKeys
                            ?.split(",")
                            ?.filter { it.isNotEmpty() }
                            ?.forEachIndexed { index, code ->
                                val tagColorMap = tagColors[index % tagColors.size]
                                // The code is looked up in the CourseKeys table to get its display
                                // name and a color string in param1.
                                val codeSelect: CodeSelect? = categoryCodeSelectMap[CodeType.CourseKeys]?.get(code)
                                // With no table entry, the palette's "text" color is used. A
                                // param1 that parseColor rejects, including null, is logged and
                                // falls back to the same color. Every tagColors entry must have a
                                // "text" key or the !! throws.
                                val tagColor = try {
                                    if (codeSelect == null) tagColorMap["text"]!!
                                    else Color(android.graphics.Color.parseColor(codeSelect.param1))
                                } catch (e: Exception) {
                                    LogUtils.e("Intro tag", "parse ${codeSelect?.param1} error, fallback", e)
                                    tagColorMap["text"]!!
                                }
                                // Unknown codes show the raw code as their label.
                                val codeName = codeSelect?.codeName ?: code

                                // The tag background is the text color at 30% alpha, so each tag
                                // is tinted in its own hue.
                                Box(
                                    modifier = Modifier
                                        .background(
                                            color = tagColor.copy(alpha = 0.3f),
                                            shape = RoundedCornerShape(5.dp)
                                        ),
                                ) {
                                    Text(
                                        text = codeName,
                                        modifier = Modifier.padding(3.dp),
                                        color = tagColor,
                                        fontSize = 11.sp,
                                    )
                                }
                                // A 7dp gap follows every tag, the last one included.
                                Spacer(modifier = Modifier.width(7.dp))
                            }
                        Spacer(modifier = Modifier.weight(1f))
                    }

                    Row(
                        verticalAlignment = Alignment.Top,
                    ) {
                        // course_statistics is a format resource filled with chapterCount then
                        // learnCount.
                        Text(
                            text = stringResource(id = R.string.course_statistics, courseDetailInfo.chapterCount, courseDetailInfo.learnCount),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 13.sp,
                        )
                    }
                }
            }

            // 课程标签
            val tabModifier = Modifier
                .fillMaxWidth()
                // 阴影
                .shadow(
                    elevation = 2.dp,
                    // 设置Row使其具有向下突出的左下角和右下角圆角
                    shape = RoundedCornerShape(bottomStart = 20.dp, bottomEnd = 20.dp),
                )
            // The indicator is a fixed 59dp bar placed at the current tab, and the empty divider
            // removes the default line under the row.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                modifier = tabModifier,
                containerColor = MaterialTheme.colorScheme.onPrimary,
                indicator = { tabPositions ->
                    TrainIndicator(
                        modifier = Modifier.tabIndicatorOffsetWithWidth(
                            currentTabPosition = tabPositions[pagerState.currentPage],
                            indicatorWidth = 59.dp,
                        ),
                        height = 2.dp,
                    )
                },
                divider = {},
            ) {
                // Tabs are built in page order, so tab index and pager page index refer to the
                // same CourseDetailPage.
                pages.forEachIndexed { index, page ->
                    val selected = index == pagerState.currentPage
                    Tab(
                        selected = selected,
                        onClick = {
                            coroutineScope.launch {
                                // scrollToPage jumps straight to the page without animation.
                                pagerState.scrollToPage(index)
                            }
                        },
                        modifier = Modifier.background(MaterialTheme.colorScheme.primaryContainer),
                        text = {
                            Text(
                                text = page.title,
                                maxLines = 1,
                                color = if (selected) {
                                    MaterialTheme.colorScheme.primary
                                } else {
                                    MaterialTheme.colorScheme.onSurface
                                },
                                fontWeight = if (selected) {
                                    FontWeight.W600
                                } else {
                                    FontWeight.Normal
                                },
                                fontSize = 16.sp,
                            )
                        },
                    )
                }
            }

            // 标签
            Spacer(modifier = Modifier.height(3.dp))
            // beyondViewportPageCount = 3 keeps up to three pages on each side of the visible one
            // composed, so their state survives tab switches within that range.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxHeight(),
                beyondViewportPageCount = 3,
                reverseLayout = false,
                verticalAlignment = Alignment.Top,
                pageSpacing = 0.dp,
                pageSize = PageSize.Fill,
                pageContent = { page ->
                    pages[page].page()
                },
            )
        }

        // 监听横竖屏
        if (listOf("video", "audio", "pdf").any { it == currChapter?.fileType }) {
            // Rotation tracking is only composed for video, audio and PDF chapters; image-only
            // chapters ignore orientation changes.
            val configuration = LocalConfiguration.current
            val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // Keyed on orientation, the effect reruns on each rotation. When full screen was not
            // chosen by the user, landscape turns full screen on and portrait turns it off.
            LaunchedEffect(configuration.orientation) {
                if (!model.clickFullScreen) {
                    model.setIsFullScreen(isLandscape)
                    context.setScreenOrientation(
                        if (!isLandscape) {
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        }
                    )
                    // Once the matching orientation has been requested, the request is cleared to
                    // unspecified. This lets the system rotate again, and the next rotation reruns
                    // this effect.
                    context.findActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                }
            }
        }
    }

    // 离开页面时
    DisposableEffect(key1 = Unit) {
        // Playback is stopped whenever this screen leaves composition, by back or any other way,
        // and the activity gets back free rotation.
        onDispose {
            model.player.stop()
            context.findActivity()?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    // Back has two steps. In full screen it only returns to portrait and clears clickFullScreen so
    // rotation tracking resumes. Otherwise it cleans up and leaves the screen.
    BackHandler {
        if (isFullScreen) {
            model.setIsFullScreen(false)
            model.clickFullScreen = false
            context.setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        } else {
            // 清除本地临时文件
            App.context.filesDir.listFiles()?.filter { file ->
                // PDF临时文件
                file.name.contains(".pdf")
            }?.forEach { file ->
                file.delete()
            }
            FlowEventBus.post(NavEvent(action = NavEvent.Action.PopBackStack))
        }
    }
}

/**
 * 简介 Tab
 */
@Composable
fun Intro() {
    // This requests CourseDetailViewModel from the same Hilt ViewModel lookup as
    // OnlineCourseDetail, and reads courseDetailInfo from it.
    val courseDetailViewModel = hiltViewModel<CourseDetailViewModel>()
    val codeSelectViewModel = hiltViewModel<CodeSelectViewModel>()
    val courseDetailInfo = courseDetailViewModel.courseDetailInfo

    // The Unit key runs this once when Intro enters composition; it requests the CourseKeys table
    // that the header's tag row looks up.
    LaunchedEffect(key1 = Unit) {
        codeSelectViewModel.initCodeType(codeType = listOf(CodeType.CourseKeys))
    }

    LazyColumn {
        // 课程简介
        item {
            // The intro is a single lazy item, so the list scrolls inside the pager page that
            // hosts it.
            IntroCourseItem(courseDetailInfo = courseDetailInfo)
        }
    }
}
