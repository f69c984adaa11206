/*
 * Maps training-class routes to screens and defines the full-screen transitions. Native pages get
 * the navController and route arguments read with routeArgument. The material and attachment pages
 * first decode a Base64 fileUrl argument with android.util.Base64 in URL_SAFE mode. Pages without
 * a native screen open through TrainPageView with a site path, a localized title and a params map
 * keyed by the route's own Param names.
 */
package com.sylarix.trainapp.ui.view

import android.util.Base64
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.view.train.AttachFileDetail
import com.sylarix.trainapp.ui.view.train.AttachFileDetailParam
import com.sylarix.trainapp.ui.view.train.ClassCulture
import com.sylarix.trainapp.ui.view.train.ClassEvaluation
import com.sylarix.trainapp.ui.view.train.ClassEvaluationParam
import com.sylarix.trainapp.ui.view.train.GroupDetail
import com.sylarix.trainapp.ui.view.train.GroupParam
import com.sylarix.trainapp.ui.view.train.TaskDetail
import com.sylarix.trainapp.ui.view.train.TaskDetailParam
import com.sylarix.trainapp.ui.view.train.TaskList
import com.sylarix.trainapp.ui.view.train.TaskParam
import com.sylarix.trainapp.ui.view.train.TaskSurveyParam
import com.sylarix.trainapp.ui.view.train.TrainClassDetail
import com.sylarix.trainapp.ui.view.train.TrainClassDetailMaterial
import com.sylarix.trainapp.ui.view.train.TrainDetailParam
import com.sylarix.trainapp.ui.view.train.TrainList

/**
 * 培训班相关路由的页面包装：从当前返回栈条目读取路由参数，再交给对应页面。
 * Routes without a native screen open their H5 page through TrainPageView.
 */

/**
 * Transitions of full-screen pages such as the class material viewer: they slide up over the
 * page below and slide back down when they leave.
 */
object NavAnim {
    /**
     * Shared by every slide and fade, so all parts of a transition last the same 300 milliseconds,
     * the unit tween takes.
     */
    private const val DURATION = 300

    /**
     * Slides up from the bottom edge while fading in; the two parts are combined with + so they
     * run together.
     */
    fun animFullIn(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        scope.slideIntoContainer(
            AnimatedContentTransitionScope.SlideDirection.Up,
            animationSpec = tween(DURATION)
        ) + fadeIn(tween(DURATION))

    /**
     * The mirror of animFullIn: slides down and fades out over the same duration, so leaving looks
     * like the entry reversed.
     */
    fun animFullOut(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        scope.slideOutOfContainer(
            AnimatedContentTransitionScope.SlideDirection.Down,
            animationSpec = tween(DURATION)
        ) + fadeOut(tween(DURATION))
}

@Composable
fun TrainListPage(navController: NavHostController) {
    TrainList(navController)
}

@Composable
fun TrainDetailPage(navController: NavHostController) {
    // An absent programCode reaches TrainClassDetail as an empty string.
    TrainClassDetail(navController, routeArgument(TrainDetailParam.programCode))
}

/**
 * train-detail-material/{programCode}/{fileType}/{fileUrl}: fileType is a type name such as
 * "video" or "pdf", fileUrl is Base64 (URL-safe) so that its slashes stay in one segment.
 */
@Composable
fun TrainMaterialPage() {
    val arguments = routeArguments()
    // A missing fileUrl decodes from an empty string to an empty address; text that is not Base64
    // makes Base64.decode throw IllegalArgumentException.
    val fileUrl = String(Base64.decode(arguments.getString("fileUrl") ?: "", Base64.URL_SAFE), Charsets.UTF_8)
    // These arguments are read straight from the Bundle with ?: "" rather than routeArgument; a
    // missing value ends up empty either way.
    TrainClassDetailMaterial(
        arguments.getString(TrainDetailParam.programCode) ?: "",
        arguments.getString("fileType") ?: "",
        fileUrl
    )
}

@Composable
fun CurrentStageTaskPage(navController: NavHostController) {
    // Arguments go in the order stageCode, programCode, dueStartTime, each empty if absent.
    TaskList(
        navController,
        routeArgument(TaskDetailParam.stageCode),
        routeArgument(TaskDetailParam.programCode),
        routeArgument(TaskDetailParam.dueStartTime)
    )
}

@Composable
fun ClassEvaluationPage(navController: NavHostController) {
    ClassEvaluation(navController, routeArgument(ClassEvaluationParam.sourceCode))
}

@Composable
fun ClassCulturePage(navController: NavHostController) {
    // The culture page's programCode is read under GroupParam's key, the same key the group detail
    // route uses.
    ClassCulture(navController, routeArgument(GroupParam.programCode))
}

@Composable
fun GroupDetailPage(navController: NavHostController) {
    GroupDetail(
        navController,
        routeArgument(GroupParam.programCode),
        routeArgument(GroupParam.groupCode)
    )
}

@Composable
fun TaskDetailPage(navController: NavHostController) {
    // TaskDetail gets only the controller; no route argument is read in this wrapper.
    TaskDetail(navController)
}

/**
 * attach-file/{fileType}/{fileId}/{fileTypeNew}/{fileUrl}: fileUrl is Base64 (URL-safe).
 */
@Composable
fun AttachFilePage(navController: NavHostController) {
    val arguments = routeArguments()
    // Decoded as in TrainMaterialPage, with the same result for a missing or malformed value.
    val fileUrl = String(
        Base64.decode(arguments.getString(AttachFileDetailParam.fileUrl) ?: "", Base64.URL_SAFE),
        Charsets.UTF_8
    )
    // Named arguments, so the order of these parameters need not follow the route's segment order.
    AttachFileDetail(
        fileType = arguments.getString(AttachFileDetailParam.fileType) ?: "",
        fileUrl = fileUrl,
        fileId = arguments.getString(AttachFileDetailParam.fileId) ?: "",
        fileTypeNew = arguments.getString(AttachFileDetailParam.fileTypeNew) ?: "",
        navController = navController
    )
}

/** 班级学员：没有原生页面，打开 H5 页面 */
@Composable
fun ClassStudentPage(navController: NavHostController) {
    // Class students and class groups pass programCode under the same key and differ only in path
    // and title.
    TrainPageView(
        url = "pages/train/class-student",
        title = stringResource(R.string.train_class_students),
        params = mapOf(TrainDetailParam.programCode to routeArgument(TrainDetailParam.programCode)),
        navController = navController
    )
}

/** 班级分组：没有原生页面，打开 H5 页面 */
@Composable
fun ClassGroupPage(navController: NavHostController) {
    TrainPageView(
        url = "pages/train/class-group",
        title = stringResource(R.string.train_class_groups),
        params = mapOf(TrainDetailParam.programCode to routeArgument(TrainDetailParam.programCode)),
        navController = navController
    )
}

/** 培训作业：没有原生页面，打开 H5 页面 */
@Composable
fun TaskHomeworkPage(navController: NavHostController) {
    // Both scheduleCode and programCode are forwarded; either is empty if the route lacks it.
    TrainPageView(
        url = "pages/train/task-homework",
        title = stringResource(R.string.train_task_type_homework),
        params = mapOf(
            TaskParam.scheduleCode to routeArgument(TaskParam.scheduleCode),
            TaskParam.programCode to routeArgument(TaskParam.programCode)
        ),
        navController = navController
    )
}

/**
 * 培训调查：没有原生页面，打开 H5 页面。The route carries the task as URL-encoded JSON, which the
 * page receives whole as its data parameter.
 */
@Composable
fun TaskSurveyPage(navController: NavHostController) {
    // The value is read from the route's encryptedData argument and sent to the page under
    // TaskSurveyParam.data.
    TrainPageView(
        url = "pages/train/task-survey",
        title = stringResource(R.string.train_task_type_survey),
        params = mapOf(TaskSurveyParam.data to routeArgument(TaskSurveyParam.encryptedData)),
        navController = navController
    )
}

/** 优秀讲师评选：没有原生页面，打开 H5 页面 */
@Composable
fun ExcellentTeacherPage(navController: NavHostController) {
    // The three election pages share one title and one programCode param; only the site path tells
    // teacher, student and group apart.
    TrainPageView(
        url = "pages/voting-center/excellent-teacher",
        title = stringResource(R.string.train_class_culture_election),
        params = mapOf(TrainDetailParam.programCode to routeArgument(TrainDetailParam.programCode)),
        navController = navController
    )
}

/** 优秀学员评选：没有原生页面，打开 H5 页面 */
@Composable
fun ExcellentStudentPage(navController: NavHostController) {
    TrainPageView(
        url = "pages/voting-center/excellent-student",
        title = stringResource(R.string.train_class_culture_election),
        params = mapOf(TrainDetailParam.programCode to routeArgument(TrainDetailParam.programCode)),
        navController = navController
    )
}

/** 优秀小组评选：没有原生页面，打开 H5 页面 */
@Composable
fun ExcellentGroupPage(navController: NavHostController) {
    TrainPageView(
        url = "pages/voting-center/excellent-group",
        title = stringResource(R.string.train_class_culture_election),
        params = mapOf(TrainDetailParam.programCode to routeArgument(TrainDetailParam.programCode)),
        navController = navController
    )
}
