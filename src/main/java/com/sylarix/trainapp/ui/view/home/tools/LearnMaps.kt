/*
 * Shows a learning-map screen whose list can be filtered by a map category in a scrollable tab row
 * and by a study status in a dropdown, with the results in a paged list of cards. On first
 * composition a LaunchedEffect loads the MapClassify codes through CodeSelectViewModel and
 * rebuilds the tab list from them, with the all entry in front. It then selects that first entry
 * and refreshes LearnMapsViewModel. Tab clicks write selectedTopClassify and refresh, dropdown
 * picks call updateType with a status code, and the screen reads learnMapsCurrentType back to
 * label the dropdown. Each card and the top bar's history button open the
 * mobile-learning-map-detail route, which takes a map code and scene as path segments.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LeadingIconTab
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.noFbClickable
import com.sylarix.trainapp.service.Classify
import com.sylarix.trainapp.service.CodeType
import com.sylarix.trainapp.service.LearningMaps
import com.sylarix.trainapp.ui.model.CodeSelectViewModel
import com.sylarix.trainapp.ui.model.home.tools.LearnMapsViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import java.text.NumberFormat

/**
 * The entry composable for the screen, which uses navController only to open the detail route,
 * from the top bar button and from each card.
 */
@Composable
fun LearnMaps(navController: NavHostController) {
    // Study status choices for the dropdown. Each type string is the code passed to updateType, so
    // learnMapsCurrentType must hold "1" or "4", because the label lookup below uses first, which
    // throws when nothing matches.
    val tabs = listOf(
        FinishType(
            stringResource(R.string.home_more_tools_learned_map_tab_studying),
            "1"
        ),
        FinishType(
            stringResource(R.string.home_more_tools_learned_map_tab_finished),
            "4"
        )
    )
    // Both view models are obtained through hiltViewModel, so they outlive recomposition and keep
    // the selected category, the status and the paged data between frames.
    val learnMapsViewModel = hiltViewModel<LearnMapsViewModel>()
    // Holds the loaded code lists in codeMap, keyed by CodeType, which the LaunchedEffect below
    // reads after initCodeType calls back.
    val codeSelectViewModel = hiltViewModel<CodeSelectViewModel>()
    // Category tabs start as just the all entry, so the tab row has something to show and index
    // before the codes arrive.
    val classifies = remember {
        mutableStateOf(
            listOf(
                Classify(App.context.getString(R.string.all), "")
            )
        )
    }
    // Whether the status dropdown is expanded: the label row toggles it, and both dismissing the
    // menu and picking an item set it to false.
    val isOpen = remember {
        mutableStateOf(false)
    }

    // 初始化上方tabs
    LaunchedEffect(Unit) {
        // Requests only the MapClassify code type. The trailing lambda runs once those codes are
        // available and rebuilds the tabs from codeMap.
        codeSelectViewModel.initCodeType(
            listOf(CodeType.MapClassify)
        ) {
            // The run and with wrappers only scope the lookup. If codeMap has no MapClassify
            // entry, the let is skipped and the tabs stay as the single all entry.
            run {
                // The codes come from a map whose values keep that map's own iteration order, and
                // that order becomes the tab order after the all entry.
                with(codeSelectViewModel.codeMap.value[CodeType.MapClassify]) {
                    // The list is rebuilt from scratch each time the callback runs, so categories
                    // do not pile up if the codes are delivered again.
                    this?.let { list ->
                        list.values.toList().let { translateList ->
                            classifies.value = mutableListOf(Classify(
                                title = App.context.getString(R.string.all),
                                value = ""
                            )).apply {
                                // Each code becomes one tab, using codeName as its title and
                                // codeValue as the value stored in selectedTopClassify. For
                                // example, two codes give three tabs with the all entry.
                                addAll(
                                    translateList.map {
                                        // Titles are taken as they arrive, and the icon choice
                                        // further down tests them by substring.
                                        Classify(
                                            title = it.codeName,
                                            value = it.codeValue
                                        )
                                    }
                                )
                            }

                            // 根据switch中的顺序Set selectedTopType
                            learnMapsViewModel.selectedTopClassify.value =
                                classifies.value.first().value
                            // Reloads the list with the reset selection. This runs in addition to
                            // the refresh below, so the list can load twice on first composition,
                            // once before and once after the categories arrive.
                            learnMapsViewModel.refresh()

                        }
                    }
                }
            }
        }
        // Loads the first page straight away with whatever category is selected, without waiting
        // for the category codes.
        learnMapsViewModel.refresh()
    }


    // The top bar holds the title row and a history button. That button opens the same detail
    // route as the cards, but with space-filled code and scene segments instead of a real map.
    Scaffold(
        topBar = {
            TopBarCenter(title = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Decorative icon, so it has no content description for accessibility.
                    Icon(
                        painter = painterResource(R.drawable.tab_learned),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = stringResource(R.string.home_more_tools_learned_map_title))
                }
            }, menuIcon = {
                // actions: Commit Button
                Button(onClick = {
                    navController.navigate(route = "mobile-learning-map-detail/ / ")
                }, content = {
                    Text(
                        stringResource(R.string.submission_history)
                    )
                }, colors = ButtonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onSecondary,
                    disabledContainerColor = MaterialTheme.colorScheme.background,
                    disabledContentColor = MaterialTheme.colorScheme.background
                )
                )
            })
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.background)
                .padding(innerPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            //  Top Type Switch
            // Falls back to the first tab when no classify matches the selection
            var selectedTabIndex =
                classifies.value.indexOfFirst { classify -> classify.value == learnMapsViewModel.selectedTopClassify.value }
            selectedTabIndex = if (selectedTabIndex == -1) 0 else selectedTabIndex

            // selectedTabIndex drives both this row's scroll position and the indicator. The
            // per-tab selected flag below recomputes the match without the fallback, so when the
            // selection matches no category (index -1, forced to 0) the indicator sits under the
            // first tab but no tab text takes the selected color.
            ScrollableTabRow(
                selectedTabIndex = selectedTabIndex,
                modifier = Modifier.fillMaxWidth(),
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                edgePadding = 0.dp,
                tabs = {
                    classifies.value.forEachIndexed { index, item ->
                        val selected =
                            classifies.value.indexOfFirst { classify -> classify.value == learnMapsViewModel.selectedTopClassify.value } == index
                        // Each category becomes a tab with a leading icon and text, and clicking
                        // it replaces the selected category and refreshes the paged list.
                        LeadingIconTab(
                            icon = {
                                Icon(
                                    painter =
                                    if (item.title.contains(
                                            "${App.context.getString(R.string.immutable)} ${
                                                App.context.getString(R.string.last)
                                            }"
                                        ) || item.title.contains(
                                            "one"
                                        )
                                    ) {
                                        // The list icon goes to any tab whose title contains
                                        // either the two string resources immutable and last
                                        // joined by a space, or the literal one. Every other tab
                                        // gets the learned icon.
                                        painterResource(R.drawable.tab_list)
                                    } else painterResource(R.drawable.tab_learned),
                                    contentDescription = null
                                )
                            },
                            selected = selected,
                            onClick = {
                                // Switch the top classify and reload the list
                                learnMapsViewModel.selectedTopClassify.value = item.value
                                learnMapsViewModel.refresh()
                            },
                            text = {
                                Text(
                                    text = item.title,
                                    color = if (selected) {
                                        // The selected tab's text uses tertiaryContainer and
                                        // unselected tabs use onTertiaryContainer, so the two
                                        // states differ only by color.
                                        MaterialTheme.colorScheme.tertiaryContainer
                                    } else MaterialTheme.colorScheme.onTertiaryContainer,
                                    fontSize = 14.sp
                                )
                            }
                        )
                    }
                },
                divider = {
                    HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
                },
                indicator = { tabPositions ->
                    if (tabPositions.any()) {
                        // Drawn only once tab positions exist. selectedTabIndex is at least 0
                        // after the fallback and, while classifies is non-empty, less than the tab
                        // count, so indexing tabPositions stays in range.
                        Box(
                            Modifier
                                .tabIndicatorOffset(
                                    tabPositions[selectedTabIndex]
                                )
                                .fillMaxWidth()
                                .height(2.dp)
                                .background(MaterialTheme.colorScheme.primary)
                        )
                    }
                }
            )
            // A layered header: the background image is drawn first and the badge, title and
            // status dropdown are stacked over its top-left corner.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Crop fills the full width and trims the image's height instead of leaving bars.
                Image(
                    painter = painterResource(R.drawable.growth_path_bg01),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                    contentScale = ContentScale.Crop
                )

                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 23.dp),
                    horizontalAlignment = Alignment.Start

                ) {
                    // Fixed 70 by 20 dp badge with a fixed label that is not a string resource, so
                    // it is not translated.
                    Box(
                        modifier = Modifier
                            .background(Color(0xFFFFB03E), shape = RoundedCornerShape(4.dp))
                            .size(70.dp, 20.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = "CONTENTS",
                            modifier = Modifier.align(Alignment.Center),
                            color = Color.White,
                            fontSize = 10.sp,
                        )
                    }
                    Spacer(modifier = Modifier.height(13.dp))
                    Text(
                        text = stringResource(R.string.home_more_tools_learned_growth_path_title),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Drop Menu
                    // Drop Menu Label
                    Row(
                        modifier = Modifier
                            .background(
                                MaterialTheme.colorScheme.primaryContainer,
                                shape = RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 10.dp, vertical = 4.dp)
                            .noFbClickable {
                                // Toggles on every tap of the label, so a second tap closes the
                                // menu even without a dismiss request.
                                isOpen.value = !isOpen.value
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Shows the name of the status whose code equals learnMapsCurrentType. For
                        // example, the code "4" shows the finished tab name.
                        Text(
                            text = tabs.first { finishType -> finishType.type == learnMapsViewModel.learnMapsCurrentType.value }.name,
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            style = MaterialTheme.typography.labelLarge

                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The arrow points up while the menu is open and down while it is closed.
                        Icon(
                            imageVector = if (isOpen.value) {
                                Icons.Filled.KeyboardArrowUp
                            } else Icons.Filled.KeyboardArrowDown,
                            contentDescription = "dropdown",
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.primary
                        )
                    }
                    // Drop Menu Content
                    DropdownMenu(
                        expanded = isOpen.value,
                        onDismissRequest = { isOpen.value = false },
                        modifier = Modifier
                            .background(MaterialTheme.colorScheme.primaryContainer)
                    ) {
                        // Lists both statuses, including the current one. Picking an item hands
                        // its code to updateType and closes the menu.
                        tabs.forEach { tab ->
                            DropdownMenuItem(
                                onClick = {
                                    learnMapsViewModel.updateType(tab.type)
                                    isOpen.value = false
                                },
                                text = {
                                    Text(
                                        text = tab.name
                                    )
                                }
                            )
                        }
                    }
                }
            }

            // Content List
            PagedList(viewModel = learnMapsViewModel, content = { index, learnMap, _ ->

                val interactionSource = remember { MutableInteractionSource() }
                val isPressed by interactionSource.collectIsPressedAsState()
                val scale by animateFloatAsState(
                    targetValue = if (isPressed) 0.95f else 1f,
                    label = ""
                )
                val plusPixels = remember {
                    // Vertical press offset in pixels. It is kept per card through remember, so
                    // each card animates on its own.
                    Animatable(0f)
                }
                // 当压下按钮时，背景色变化，并添加距离Top-20的偏移
                LaunchedEffect(isPressed) {
                    // Restarts whenever the press state changes, moving the card content to 20 px
                    // on press and back to 0 on release over 50 ms. A release during the press
                    // animation retargets from the current value.
                    plusPixels.animateTo(
                        targetValue = if (isPressed) 20f else 0f,
                        animationSpec =
                        tween(
                            durationMillis = 50
                        )
                    )
                }
                var borderWidth = 1.dp;
                if (isPressed) {
                    // Pressed cards use 3 dp as the base width for the border rings below.
                    // Unpressed cards get no border at all, because that branch returns a plain
                    // Modifier.
                    borderWidth = 3.dp

                }
                val color =
                    if (isPressed) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainerLow
                Surface(
                    modifier = Modifier
                        .graphicsLayer {
                            // Scale animates to 0.95 while pressed and back to 1 otherwise.
                            // Because graphicsLayer comes first, the borders, offset and padding
                            // all shrink with the card.
                            scaleX = scale
                            scaleY = scale
                        }
                        .previewStyleModifier()
                        .then(
                            if (isPressed) {
                                // Three rings share the extraLarge shape and are 4, 3.5 and 3 dp
                                // wide on press, in gold, pale cream and white, from the first
                                // border modifier to the last.
                                Modifier
                                    .border(
                                        width = borderWidth + 1.dp,
                                        color = Color(0xFFF4C569),
                                        shape = MaterialTheme.shapes.extraLarge
                                    )
                                    .border(
                                        width = borderWidth + 0.5.dp,
                                        color = Color(0xFFFAE9D2),
                                        shape = MaterialTheme.shapes.extraLarge
                                    )
                                    .border(
                                        width = borderWidth,
                                        color = Color.White,
                                        shape = MaterialTheme.shapes.extraLarge
                                    )
                            } else {
                                // Without a press, the chain continues with no border so that the
                                // offset and click modifiers still apply.
                                Modifier
                            }
                        )
                        .offset {
                            // The press offset is truncated to whole pixels by toInt, so 12.9 becomes
                            // 12. The offset is applied inside the borders, so the card content
                            // moves while the borders stay put.
                            IntOffset(0, plusPixels.value.toInt())
                        }
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            // Opens the tapped map's detail page by its code and scene.
                            navController.navigate("mobile-learning-map-detail/${learnMap.ltGameMap.gameMapCode}/${learnMap.ltGameMap.gameMapScene}")
                        }
                        .padding(bottom = 10.dp),

                    shape = MaterialTheme.shapes.extraLarge,
                    color = color,
                    shadowElevation = 20.dp
                ) {
                    // The card content is one column inside a row: the name on top, then the code,
                    // a remaining-count pill and a percent pill.
                    Row {
                        Column(
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start,
                            modifier = Modifier.padding(18.dp)
                        ) {
                            // The name takes a weight of 1/2 in the column, which shares vertical
                            // space with the block below it.
                            Text(
                                text = learnMap.ltGameMap.gameMapName,
                                modifier = Modifier.weight(1 / 2f),
                                fontSize = 14.sp
                            )
                            Column {
                                // Shows the map code through formatIdName, which fills the
                                // home_learning_map_id string resource.
                                Text(
                                    text = formatIdName(id = learnMap.ltGameMap.gameMapCode),
                                    fontSize = 12.sp,
                                    color = Color.Gray,
                                    fontWeight = FontWeight.Bold
                                )
                                Spacer(modifier = Modifier.width(10.dp))
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier.padding(vertical = 8.dp)
                                ) {
                                    // NeedStudyCount
                                    Box(
                                        contentAlignment = Alignment.TopCenter,
                                        modifier = Modifier
                                            .size(80.dp, 30.dp)
                                            .background(
                                                MaterialTheme.colorScheme.secondaryContainer,
                                                shape = CircleShape
                                            )
                                    ) {
                                        // The pill shows the number of levels left, totalCustoms
                                        // minus currentCustoms. For example, 10 and 4 give 6, and
                                        // the text color comes from the finish rate, 40, which is
                                        // orange.
                                        Text(
                                            text = "${App.context.getString(R.string.need_study_count)}${learnMap.totalCustoms - learnMap.currentCustoms}",
                                            color = chooseColor(learnMap.finishRate()),
                                            fontSize = 8.sp,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Center,
                                            modifier = Modifier.padding(top = 8.dp)
                                        )

                                    }
                                    // Gap between the remaining-count pill and the percent pill.
                                    Spacer(modifier = Modifier.width(10.dp))
                                    Box(
                                        contentAlignment = Alignment.Center,
                                        modifier = Modifier.background(
                                            Color(0xFFe2ffea),
                                            shape = CircleShape
                                        ),
                                    ) {
                                        // finishRate runs from 0 to 100, and the percent formatter
                                        // multiplies by 100, so it is scaled down first. For
                                        // example, 4 of 10 gives 40, then 0.4, which formats as
                                        // 40% in an English locale.
                                        val finishRate = learnMap.finishRate() * 0.01f
                                        // The default percent format shows no fraction digits, so
                                        // 1 of 3, which is 33.33, becomes 0.3333 and shows as 33%.
                                        Text(
                                            text = "${NumberFormat.getPercentInstance().format(finishRate)}",
                                            color = Color(0xff4ecc0f),
                                            fontSize = 8.sp,
                                            fontWeight = FontWeight.Bold,
                                            textAlign = TextAlign.Center,
                                            modifier = Modifier.padding(8.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            })
            // Adds room below the paged list at the end of the column.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * 学习状态（学习中 / 已完成）：显示名称和发给 ViewModel 的类型码
 */
data class FinishType(val name: String, val type: String)

/**
 * 地图编号的显示文字
 */
fun formatIdName(id: String): String = App.context.getString(R.string.home_learning_map_id, id)

/**
 * 完成率（0 到 100）：已通关数占总关数的百分比，没有关卡时为 0
 */
private fun LearningMaps.finishRate(): Float =
    if (totalCustoms <= 0) 0f else currentCustoms * 100f / totalCustoms

/**
 * 按完成率取颜色：未开始灰色，进行中橙色，完成绿色
 */
fun chooseColor(finishRate: Float): Color = when {
    // Completed maps: a rate of 100, or higher if currentCustoms ever exceeds totalCustoms, gives
    // green.
    finishRate >= 100f -> Color(0xff4ecc0f)
    // Any partial progress is orange. For example, 1 of 10 gives 10. A rate of 0, which includes
    // maps with no levels because finishRate returns 0 for them, falls through to gray.
    finishRate > 0f -> Color(0xFFFFB03E)
    else -> Color.Gray
}

/**
 * 地图卡片的外边距和宽度
 */
fun Modifier.previewStyleModifier(): Modifier = this
    .fillMaxWidth()
    .padding(horizontal = 16.dp, vertical = 5.dp)
