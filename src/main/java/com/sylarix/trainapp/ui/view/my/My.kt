/*
 * Builds the personal page: a top bar with a logo and a settings button, a tab row that switches
 * between a student view and, when the user has teacher info, a lecturer view, and a debug-only
 * device info line, all inside one pull-to-refresh list. On first composition it starts loads on
 * three Hilt view models. Pulling down reloads login info plus the data of whichever tab is
 * selected. The currentPage state is read by the tab row, its indicator, the page switch and the
 * refresh callback, so all four follow the same tab. Two previews render the screen on its own in
 * the app theme and inside a Scaffold.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.copyToClipboard
import com.sylarix.trainapp.common.deviceInfo
import com.sylarix.trainapp.ui.model.MyViewModel
import com.sylarix.trainapp.ui.model.TeacherScheduleViewModel
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import com.sylarix.trainapp.ui.theme.TrainAppTheme
import com.sylarix.trainapp.ui.view.components.TrainIndicator
import com.sylarix.trainapp.ui.view.components.tabIndicatorOffsetWithWidth

/**
 * paddingValues becomes the list's content padding, and navController is used for the settings
 * route and handed to StudentPage.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun My(paddingValues: PaddingValues, navController: NavHostController) {
    // Each view model comes from hiltViewModel, so it is shared with other callers under the same
    // ViewModelStoreOwner rather than created fresh for this screen.
    val myViewModel: MyViewModel = hiltViewModel()
    val teacherScheduleViewModel: TeacherScheduleViewModel = hiltViewModel()
    val userInfoViewModel: UserInfoViewModel = hiltViewModel()
    // Read on each composition; a null info or a null id leaves the screen with only the student
    // tab.
    val userTeacherInfo = teacherScheduleViewModel.userTeacherInfo.value
    // The Unit key makes these four loads start once when My enters composition, not on every
    // recomposition. Teaching statistics are not loaded here, only in the refresh callback.
    LaunchedEffect(Unit) {
        myViewModel.getUserStudy()
        myViewModel.getMyLearnLog()
        userInfoViewModel.updateLoginInfo()
        teacherScheduleViewModel.getUserTeacherInfo()
    }
    // Example: with no teacher id, pages has size 1 and holds only the student title; with an id,
    // it has size 2 and index 1 is the lecturer title.
    val pages = if (userTeacherInfo?.id == null) {
        listOf(stringResource(R.string.my_student))
    } else {
        listOf(stringResource(R.string.my_student), stringResource(R.string.my_lecturer))
    }
    // Index into pages, where 0 is the student tab and 1 the lecturer tab. It survives
    // recomposition but starts again at 0 when My leaves and re-enters composition.
    var currentPage by remember { mutableIntStateOf(0) }
    // The same value drives both the pull-refresh state and the PullRefreshIndicator below.
    val refreshing by remember { mutableStateOf(false) }
    // Login info is reloaded on every pull; the other reloads depend on the tab that is selected
    // at the moment the gesture is released.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = {
            userInfoViewModel.updateLoginInfo()
            if (currentPage == 0) {
                // Only the learn log is reloaded for the student tab; getUserStudy from the
                // first-load effect is not called again.
                myViewModel.getMyLearnLog(isRefresh = true)
            }
            if (currentPage == 1) {
                // Reloading teacher info can change userTeacherInfo, which decides whether the
                // lecturer tab exists on the next composition.
                teacherScheduleViewModel.getUserTeacherInfo()
                teacherScheduleViewModel.getTeachingStatistics()
            }
        }
    )
    // pullRefresh sits on the Box around the list, so scroll gestures from the nested LazyColumn
    // reach pullRefreshState.
    Box(
        modifier = Modifier
            .pullRefresh(pullRefreshState)
    ) {
        // The entire page lives in a single item, so the list scrolls it as one block rather than
        // recycling rows.
        LazyColumn(
            modifier = Modifier
                .padding(start = 17.dp, end = 17.dp),
            contentPadding = paddingValues
        ) {
            item {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(id = R.drawable.new_logo),
                        contentDescription = "",
                        modifier = Modifier.width(50.dp),
                        tint = MaterialTheme.colorScheme.primary
                    )
                    // The weighted spacer takes all free width, pushing the settings icon to the
                    // right edge.
                    Spacer(modifier = Modifier.weight(1f))
                    Icon(
                        painter = painterResource(id = R.drawable.settings),
                        contentDescription = "settings",
                        modifier = Modifier
                            .size(34.dp)
                            .background(
                                color = MaterialTheme.colorScheme.primaryContainer,
                                shape = CircleShape
                            )
                            .clickable {
                                // This route string has to match a destination registered in the
                                // NavHost, or navigate will fail.
                                navController.navigate("app-settings")
                            },
                        tint = Color.Unspecified // 或者指定你需要的颜色
                    )
                }
                Column(
                    modifier = Modifier.padding(top = 15.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The row width scales with the tab count: one page gives 76dp and two pages
                    // give 152dp. The row is also shifted 20dp left past the column's start. The
                    // indicator gets the selected tab's position and a fixed 30dp width.
                    TabRow(
                        selectedTabIndex = currentPage,
                        modifier = Modifier
                            .size(width = (pages.size * 76).dp, height = 45.dp)
                            .padding(bottom = 15.dp)
                            .offset(x = (-20).dp),
                        containerColor = MaterialTheme.colorScheme.background,
                        indicator = { tabPositions ->
                            TrainIndicator(
                                Modifier.tabIndicatorOffsetWithWidth(
                                    currentTabPosition = tabPositions[currentPage],
                                    indicatorWidth = 30.dp
                                )
                            )
                        },
                        divider = {},
                    ) {
                        // One Tab per title. Tapping sets currentPage, which moves the indicator,
                        // restyles the titles to 16sp bold for the selected tab and 14sp for the
                        // others, and swaps the page below.
                        pages.forEachIndexed { index, title ->
                            val selected = index == currentPage
                            Tab(
                                selected = selected,
                                onClick = { currentPage = index },
                                text = {
                                    Text(
                                        text = title,
                                        fontSize = if (selected) 16.sp else 14.sp,
                                        color = if (selected) MaterialTheme.colorScheme.scrim else MaterialTheme.colorScheme.onTertiaryContainer,
                                        fontWeight = if (selected) FontWeight.Bold else null
                                    )
                                },
                                modifier = Modifier
                                    .height(30.dp)
                                    .horizontalScroll(ScrollState(0))
                            )
                        }
                    }
                    // Any value other than 0 or 1 shows no page under the tabs.
                    when (currentPage) {
                        0 -> StudentPage(navController)
                        1 -> TeacherPage()
                    }
                    // Shown only when App.debug converts to true. The same deviceInfo string is
                    // both displayed and copied to the clipboard on tap, with the ripple turned
                    // off.
                    if (App.debug.toBoolean()) {
                        val deviceInfo = deviceInfo()
                        Text(
                            text = deviceInfo,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = MutableInteractionSource(),
                                    indication = null,  // 这里设置为null来移除水波纹效果
                                    onClick = {
                                        copyToClipboard(deviceInfo)
                                    }
                                )
                                .padding(horizontal = 16.dp)
                                .padding(bottom = 16.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
        }
        // Declared after the list, so it is drawn on top of it, centred at the top of the Box.
        PullRefreshIndicator(
            refreshing,
            pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = MaterialTheme.colorScheme.primary
        )
    }
}

/**
 * Renders My in the app theme with empty padding and its own remembered navigation controller.
 */
@Preview
@Composable
fun MyPreview() {
    TrainAppTheme {
        My(PaddingValues(), rememberNavController())
    }
}

/**
 * Unlike MyPreview, there is no TrainAppTheme wrapper here, so the screen is drawn with the
 * default MaterialTheme colours.
 */
@Preview
@Composable
fun MyScaffoldPreview() {
    // Scaffold hands its inner padding to My. This navigation controller is remembered here, so it
    // is separate from any controller owned by a caller.
    Scaffold { My(paddingValues = it, navController = rememberNavController()) }
}
