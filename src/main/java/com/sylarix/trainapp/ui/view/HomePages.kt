/*
 * Each wrapper does one of two things. It either hands a native screen its navController and route
 * arguments, or it builds a TrainPageView from a site path, a localized title and a params map.
 * The params map is keyed by the same Param constants that name the route arguments. Arguments are
 * read with routeArgument, so a missing one reaches the screen as an empty string.
 * HomeCourseMorePage and VehicleVideoListPage take no navController.
 */
package com.sylarix.trainapp.ui.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.service.CourseInfo
import com.sylarix.trainapp.ui.model.home.RecommendCourseModuleViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.home.ToolsParam
import com.sylarix.trainapp.ui.view.home.module.RecommendCourseItem
import com.sylarix.trainapp.ui.view.home.module.RecommendCourseList
import com.sylarix.trainapp.ui.view.home.tools.ActivityCenter
import com.sylarix.trainapp.ui.view.home.tools.GrowThPath
import com.sylarix.trainapp.ui.view.home.tools.GrowthPathDetail
import com.sylarix.trainapp.ui.view.home.tools.GrowthPathParam
import com.sylarix.trainapp.ui.view.home.tools.LearnMaps
import com.sylarix.trainapp.ui.view.home.tools.LearnMapsParam
import com.sylarix.trainapp.ui.view.home.tools.LecturerCloudLibrary
import com.sylarix.trainapp.ui.view.home.tools.LecturerParam
import com.sylarix.trainapp.ui.view.home.tools.OnlineSurveyList
import com.sylarix.trainapp.ui.view.home.tools.SpecializedCoursesDetail
import com.sylarix.trainapp.ui.view.home.tools.SurveyParam
import com.sylarix.trainapp.ui.view.home.tools.VehicleVideo

/*
 * 首页区域各路由的页面：读取 NavigationPage 中声明的路由参数，显示对应的页面。
 * 只在 H5 中存在的页面（mobile-…）用 TrainPageView 打开，参数即路由携带的参数。
 */

/** specialized-courses-detail/{courseSetCode} */
@Composable
fun SpecializedCoursesDetailPage(navController: NavHostController) {
    // Opens the native course-set detail; courseSetCode is passed as the second argument and is
    // empty if the route lacks it.
    SpecializedCoursesDetail(navController, routeArgument("courseSetCode"))
}

/** mobile-special-detail/{courseSetCode} */
@Composable
fun SpecialDetailPage(navController: NavHostController) {
    // The mobile- route opens the same native detail as specialized-courses-detail instead of a
    // web page.
    SpecializedCoursesDetail(navController, routeArgument("courseSetCode"))
}

/**
 * home-course-more：推荐课程的完整列表。路由不传导航控制器，返回和进入课程详情经事件总线交给 NavigationPage
 */
@Composable
fun HomeCourseMorePage() {
    // hiltViewModel scopes the view model to this back-stack entry, so the paged list is kept
    // across recomposition and cleared when the route leaves the stack.
    val viewModel: RecommendCourseModuleViewModel = hiltViewModel()
    Scaffold(
        topBar = {
            TopBarCenter(
                title = { Text(text = stringResource(R.string.recommended_courses)) },
                navigationIcon = {
                    Icon(
                        Icons.Filled.KeyboardArrowLeft,
                        contentDescription = "Back",
                        modifier = Modifier.clickable {
                            // Posts instead of calling a controller; whatever collects NavEvent on
                            // the bus must pop the stack, or the tap does nothing.
                            FlowEventBus.post(NavEvent(NavEvent.Action.PopBackStack))
                        }
                    )
                },
            )
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding)
        ) {
            // Each row uses only its CourseInfo item. A tap sends a Navigate event whose route is
            // "course-detail/" plus the course code, so code C01 gives "course-detail/C01".
            PagedList(modifier = Modifier.padding(horizontal = 16.dp), viewModel = viewModel) { _, item: CourseInfo, _ ->
                RecommendCourseItem(course = item, onClick = {
                    FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, "course-detail/${item.courseCode}"))
                })
            }
        }
    }
}

/** learning-maps */
@Composable
fun LearningMapsPage(navController: NavHostController) {
    LearnMaps(navController)
}

/** mobile-learning-map-detail/{gameMapCode}/{gameMapScene}（H5 页面） */
@Composable
fun LearningMapDetailPage(navController: NavHostController) {
    // Both map entries go to the page under the same names as the route arguments, empty if
    // absent.
    TrainPageView(
        url = "pages/learning-map/map-detail",
        title = stringResource(R.string.home_more_tools_learned_map_title),
        params = mapOf(
            LearnMapsParam.gameMapCode to routeArgument(LearnMapsParam.gameMapCode),
            LearnMapsParam.gameMapScene to routeArgument(LearnMapsParam.gameMapScene),
        ),
        navController = navController
    )
}

/** recommend-course-list 与 recommend-course-list/{moduleCode}/ */
@Composable
fun RecommendCourseListPage(navController: NavHostController) {
    // With or without the optional moduleCode segment, the route shows the same
    // RecommendCourseList; the argument is not read here.
    RecommendCourseList(navController)
}

/** mobile-more-recommend-course */
@Composable
fun MoreRecommendCoursePage(navController: NavHostController) {
    // The mobile- route reuses the native recommended list rather than opening the site page.
    RecommendCourseList(navController)
}

/** growth-path-list */
@Composable
fun GrowthPathListPage(navController: NavHostController) {
    GrowThPath(navController)
}

/** growth-path-detail/{typeCode}/{typeName}/{growthOrder}/{remark} */
@Composable
fun GrowthPathDetailPage(navController: NavHostController) {
    // Named arguments, so the order here need not match the route's typeCode, typeName,
    // growthOrder, remark order.
    GrowthPathDetail(
        navController = navController,
        typeCode = routeArgument(GrowthPathParam.typeCode),
        typeName = routeArgument(GrowthPathParam.typeName),
        remark = routeArgument(GrowthPathParam.remark),
        growthOrder = routeArgument(GrowthPathParam.growthOrder)
    )
}

/** lecturer-cloud-library */
@Composable
fun LecturerCloudLibraryPage(navController: NavHostController) {
    LecturerCloudLibrary(navController)
}

/** mobile-lecturer-detail/{teacherCode}（H5 页面） */
@Composable
fun LecturerDetailPage(navController: NavHostController) {
    // Passes the lecturer's teacherCode to the site page under the route argument's own key.
    TrainPageView(
        url = "pages/lecturer/detail",
        title = stringResource(R.string.home_more_tools_lecturer_detail_title),
        params = mapOf(LecturerParam.teacherCode to routeArgument(LecturerParam.teacherCode)),
        navController = navController
    )
}

/** online-survey */
@Composable
fun OnlineSurveyPage(navController: NavHostController) {
    // Native survey list; survey detail and analysis below open as site pages.
    OnlineSurveyList(navController)
}

/** mobile-survey-detail/{testPaperCode}/{examCode}（H5 页面） */
@Composable
fun SurveyDetailPage(navController: NavHostController) {
    // Survey detail and analysis read the same two arguments and differ only in page path and
    // title.
    TrainPageView(
        url = "pages/examNaire/exam-detail",
        title = stringResource(R.string.home_survey_detail_title),
        params = mapOf(
            SurveyParam.testPaperCode to routeArgument(SurveyParam.testPaperCode),
            SurveyParam.examCode to routeArgument(SurveyParam.examCode),
        ),
        navController = navController
    )
}

/** mobile-survey-analysis/{testPaperCode}/{examCode}（H5 页面） */
@Composable
fun SurveyAnalysisPage(navController: NavHostController) {
    TrainPageView(
        url = "pages/examNaire/exam-analysis",
        title = stringResource(R.string.home_survey_analysis_title),
        params = mapOf(
            SurveyParam.testPaperCode to routeArgument(SurveyParam.testPaperCode),
            SurveyParam.examCode to routeArgument(SurveyParam.examCode),
        ),
        navController = navController
    )
}

/** activity-center 与 mobile-activity-center */
@Composable
fun ActivityCenterPage(navController: NavHostController) {
    // Both activity-center and mobile-activity-center land on the native ActivityCenter.
    ActivityCenter(navController)
}

/** vehicle-video-list：返回经事件总线 */
@Composable
fun VehicleVideoListPage() {
    // Nothing from the route reaches VehicleVideo; it takes no parameters here.
    VehicleVideo()
}

/** mobile-tools-detail/{url}/{urlName}（H5 页面，url 是站内页面路径） */
@Composable
fun ToolsDetailPage(navController: NavHostController) {
    // Both the page path and its title come from the route, so this one route can open any site
    // tool page.
    TrainPageView(
        // TrainPageView resolves the path against the site's /mob/ folder, so a leading slash
        // would drop that folder.
        url = routeArgument(ToolsParam.url).removePrefix("/"),
        title = routeArgument(ToolsParam.urlName),
        navController = navController
    )
}

/** mobile-index（H5 首页） */
@Composable
fun MobilePage(navController: NavHostController) {
    // Fixed path with no params; the page title comes from the home string resource.
    TrainPageView(
        url = "pages/index/index",
        title = stringResource(R.string.home),
        navController = navController
    )
}

/** mobile-home-live（H5 直播列表，即首页工具 /pages/live/index） */
@Composable
fun MobileLivePage(navController: NavHostController) {
    // Same pattern as the index page, using the live list path and title.
    TrainPageView(
        url = "pages/live/index",
        title = stringResource(R.string.live_liveList),
        navController = navController
    )
}
