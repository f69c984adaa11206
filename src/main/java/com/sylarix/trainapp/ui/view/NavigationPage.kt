/*
 * Builds the app's one navigation graph and sets up the app-wide navigation work around it. A
 * destination listener, added once per controller, checks each route the controller lands on
 * against a list of prefixes. Any route not on that list is backed out of with a not-published
 * toast. On ON_CREATE, a lifecycle observer clears the window's secure flag and starts three
 * subscriptions: a bus listener that turns NavEvent into navigate or pop calls, and two observers
 * that feed device and error data to UserInfoViewModel. All three are cancelled when the page
 * leaves composition. On Android 13 and later it also asks for notification permission until the
 * user declines.
 */
package com.sylarix.trainapp.ui.view

import android.Manifest
import android.os.Build
import android.view.WindowManager
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.findActivity
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import com.sylarix.trainapp.ui.theme.TrainAppTheme
import com.sylarix.trainapp.ui.view.components.RequiresPermission

@Composable
fun NavigationPage() {
    // 创建导航控制器
    val navController = rememberNavController()
    // Resolved here, outside the NavHost, so it belongs to the enclosing ViewModelStoreOwner
    // rather than to any back stack entry. The same instance serves the permission flag below and
    // both observers started on ON_CREATE.
    val userInfoViewModel: UserInfoViewModel = hiltViewModel()
    // Read outside the NavHost, so this is the hosting owner's lifecycle, not a destination's. The
    // observer below is attached to it, and the coroutines it launches run in that owner's
    // lifecycleScope.
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    val context = LocalContext.current

    // 监听导航目的地变化，用于处理未发布页面的返回逻辑
    // Added once per controller; a listener per recomposition would pop several pages at once.
    remember(navController) { navController.addOnDestinationChangedListener { controller, destination, _ ->
        // 定义允许访问的路由列表，不需要拦截的路由
        val blackList = listOf(
            "index", "live-list", "live-replay", "app-settings", "course-detail", "h5-view",
            "h5-scorm-view", "exam-list", "exam-approve-detail", "practice-approve-detail",
            "chapter-approve-detail",
            "exam-dialog", "practice-dialog", "chapter-dialog", "exam-center-exam",
            "exam-center-chapter", "exam-center-practice", "exam-analysis", "practice-analysis",
            "recommend-course-list", "special-list", "lecturer-cloud-library", "message-list",
            "message-detail", "my-course", "scan-qr-code", "sign_result", "train-list",
            "train-detail", "class-evaluation", "train-detail-material", "current-stage-task",
            "learning-maps", "online-survey", "change-pwd", "faq-detail", "vehicle-video-list",
            "tasks-list", "my-operating-manual", "mobile-special-detail", "mobile-my-collection",
            "mobile-lecturer-detail", "mobile-my-certificate", "mobile-find-detail",
            "mobile-find-case-detail", "mobile-train-task-homework",
            "mobile-train-task-survey", "mobile-learning-map-detail", "mobile-my-maybe-like",
            "mobile-my-see-detail", "mobile-find-search", "mobile-survey-detail",
            "mobile-survey-analysis", "mobile-class-student", "mobile-class-group",
            "mobile-rank-group", "mobile-my-feedback", "mobile-my-points",
            "mobile-my-comment", "mobile-forum-list", "mobile-voting-center",
            "mobile-activity-center", "mobile-my-task", "attach-file",
            "exam-approve-detail-offline", "exam-approve-detail-synthesize"
        )
        // Matching is by prefix against the route pattern, not the filled-in path.
        // "course-detail/{courseCode}" passes through "course-detail", and
        // "exam-approve-detail-offline/{scheduleExamInfoId}" already passes through
        // "exam-approve-detail", so a longer entry that starts with a shorter one adds no further
        // matches.
        val isBlack = blackList.any { destination.route!!.startsWith(it) }
        // Prefixes are not bound to whole segments. "mobile-index" does not start with "index", so
        // it fails. Any route whose name begins with a listed prefix passes without needing its
        // own entry here.
        if (!isBlack) {
            // 不在允许列表中的路由，自动返回并提示未发布
            controller.navigateUp()
            // The message comes from the not_publish string, read through the composition's
            // context captured above. It is shown on every rejected landing, so repeated tries
            // show it again.
            context.getString(R.string.not_publish).showToast()
        }
    } }

    // Subscriptions started by the observer below; cancelled when the page leaves composition.
    val subscriptions = remember { mutableListOf<Job>() }
    // 生命周期观察者：处理截屏设置与事件监听
    val observer = remember {
        // Created once by remember, so DisposableEffect sees the same key on each recomposition
        // and does not register the observer again. rSource is the owner that dispatches the
        // event, which is the lifecycle's owner.
        LifecycleEventObserver { rSource, event ->
            when (event) {
                // Only ON_CREATE does any work. A LifecycleRegistry replays the events up to its
                // current state to a newly added observer, so each addObserver below runs this
                // branch once, even if the owner was created long before.
                Lifecycle.Event.ON_CREATE -> {
                    // 允许截屏
                    val activity = context.findActivity()
                    // If findActivity yields null, the window flags are left as they were. With an
                    // activity, clearing FLAG_SECURE lets the window appear in screenshots and
                    // screen recordings.
                    activity?.let {
                        it.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                    }
                    // 订阅事件总线
                    // Navigation requested by view models, pages and the JS bridge. Signing out
                    // needs no route: TrainApp shows Login once the user is signed out.
                    val subscription = Job().also { subscriptions.add(it) }
                    FlowEventBus.observe<NavEvent>(rSource, Lifecycle.State.CREATED) {
                        // The plain Job is only an on/off flag. Once onDispose cancels it, any
                        // event that still reaches this callback is dropped, so a page that has
                        // left composition cannot drive navController. For PopBackStack, an empty
                        // route pops one entry. A non-empty route pops back to the nearest entry
                        // with that route and keeps it, because inclusive is false; if no such
                        // entry is on the stack, nothing is popped.
                        if (subscription.isActive) when (it.action) {
                            // The route goes straight to navigate, so it must match one of the
                            // NavHost patterns below with its arguments filled in, e.g.
                            // "course-detail/C001". The destination listener then checks it
                            // against the prefix list like any other landing.
                            NavEvent.Action.Navigate -> navController.navigate(it.route)
                            // A route pops back to that destination (the JS bridge's goTabbar* to "index").
                            NavEvent.Action.PopBackStack -> if (it.route.isEmpty()) navController.popBackStack() else navController.popBackStack(it.route, false)
                        }
                    }
                    // Device state / push token and error reports go to the server through the
                    // user view model.
                    subscriptions += rSource.lifecycleScope.launch {
                        // Launched in the owner's lifecycleScope and tracked in subscriptions. It
                        // ends when onDispose cancels it or when the owner reaches DESTROYED,
                        // whichever comes first.
                        DeviceInfoObserver(rSource, Lifecycle.State.CREATED, userInfoViewModel).observe()
                    }
                    subscriptions += rSource.lifecycleScope.launch {
                        // A separate launch from the device-info observer, with the same owner,
                        // minimum state and view model. Its Job joins the same list, so both
                        // observers are cancelled together.
                        ErrorReportObserver(rSource, Lifecycle.State.CREATED, userInfoViewModel).observe()
                    }
                }

                else -> {}
            }
        }
    }

    // 注册生命周期观察者
    DisposableEffect(lifecycle, observer) {
        // Keyed on lifecycle and observer. If the lifecycle instance changes, the old effect's
        // onDispose runs first, removing the old observer and cancelling its work before the new
        // registration replays ON_CREATE and starts fresh subscriptions.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
            // Cancelling covers both kinds of entry: the flag Job that gates the bus callback, and
            // the launched Jobs of the two observers.
            subscriptions.forEach { it.cancel() }
            // The list is remembered across effect restarts, so clearing it keeps it from
            // collecting finished Jobs each time the lifecycle key changes.
            subscriptions.clear()
        }
    }



    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
    // skip the request. Once cancelPermission is true at a recomposition, the request is no longer
    // composed.
    if(!userInfoViewModel.cancelPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
        // onFail is the only path in this page that sets cancelPermission. The request runs
        // against the same lifecycle the observer is attached to, and the permission list is
        // rebuilt on each recomposition.
        RequiresPermission(permissions = mutableListOf(
            Manifest.permission.POST_NOTIFICATIONS
        ),
            firstTips = stringResource(R.string.notification_permission_firstTips),
            secondTips = stringResource(R.string.notification_permission_secondTips),
            lifecycle = lifecycle,
            onFail = {
                userInfoViewModel.cancelPermission = true
            }, forced = false)
    }


    // 配置导航图，设置所有页面路由
    NavHost(navController = navController, startDestination = "index" , enterTransition = { EnterTransition.None }, exitTransition = { ExitTransition.None }) {

        // Start destination of the graph. The NavHost's default transitions are None, so pages
        // switch without animation except where a route sets its own, as train-detail-material
        // does.
        composable("index") {
            IndexPage(navController)
        }

        composable("scan-qr-code") {
            ScanPage(navController)
        }
        // "specialized-courses-detail" is not in the listener's prefix list, so landing here
        // immediately navigates back with the not-published toast.
        composable(
            "specialized-courses-detail/{courseSetCode}",
            arguments = listOf(navArgument("courseSetCode") { type = NavType.StringType }),
        ) {
            SpecializedCoursesDetailPage(navController)
        }
        composable(
            "class-evaluation/{sourceCode}",
            arguments = listOf(navArgument("sourceCode") { type = NavType.StringType }),
        ) {
            ClassEvaluationPage(navController)
        }
        // All three segments are strings, including dueStartTime, so a time value arrives as text.
        // It must not contain a raw slash, or the path will not match this pattern.
        composable(
            "current-stage-task/{stageCode}/{programCode}/{dueStartTime}",
            arguments = listOf(
                navArgument("stageCode") { type = NavType.StringType },
                navArgument("programCode") { type = NavType.StringType },
                navArgument("dueStartTime") { type = NavType.StringType }
            ),
        ) {
            CurrentStageTaskPage(navController)
        }
        // Not in the prefix list; neither are class-culture and group-detail below, so all three
        // are popped right after arrival.
        composable("task-detail") {
            TaskDetailPage(navController)
        }
        composable(
            "class-culture/{programCode}",
            arguments = listOf(navArgument("programCode") { type = NavType.StringType }),
        ) {
            ClassCulturePage(navController)
        }
        // The argument list order differs from the path order. Arguments are matched by name, so
        // {groupCode} still comes first in the path, e.g. "group-detail/G1/P1".
        composable(
            "group-detail/{groupCode}/{programCode}",
            arguments = listOf(
                navArgument("programCode") { type = NavType.StringType },
                navArgument("groupCode") { type = NavType.StringType }
            ),
        ) {
            GroupDetailPage(navController)
        }
        // home-course-more, like my-collection, my-comment and rank-center below, has no matching
        // prefix and is popped on arrival. live-list, change-pwd and message-list are listed and
        // stay.
        composable("home-course-more") { HomeCourseMorePage() }
        composable("live-list") { LiveListPage(navController) }
        composable("change-pwd") { ChangePasswordPage() }
        composable("my-collection") { MyCollectionPage(navController) }
        composable("my-comment") { MyCommentPage(navController) }
        composable("message-list") { MessageListPage(navController) }
        composable("rank-center") { RankCenterPage(navController) }
        // channelId fills the whole second segment. This route passes the listener through the
        // "live-replay" prefix.
        composable(
            "live-replay/{channelId}",
            arguments = listOf(navArgument("channelId") { type = NavType.StringType })
        ) {
            LiveReplayPage()
        }
        composable(
            "message-detail/{msgId}",
            arguments = listOf(navArgument("msgId") { type = NavType.StringType })
        ) {
            MessageDetailPage(navController)
        }
        // special-list and learning-maps are listed, but voting-center is not. It shows the same
        // VotingCenter as "mobile-voting-center", which does pass.
        composable("special-list") { SpecialListPage(navController) }
        composable("voting-center") { VotingCenter(navController) }
        composable("learning-maps") { LearningMapsPage(navController) }
        composable("tasks-list") {
            TasksListPage(navController)
        }
        composable("exam-list") {
            ExamListPage(navController)
        }
        // The prefix entry uses the same underscore, "sign_result". msg and data each take exactly
        // one segment, so neither may contain a raw slash.
        composable(
            "sign_result/{msg}/{data}",
            arguments = listOf(
                navArgument("msg") { type = NavType.StringType },
                navArgument("data") { type = NavType.StringType }
            ),
        ) {
            SignResultPage(navController)
        }
        // Three routes share the "exam-approve-detail" prefix and are told apart by their first
        // segment, then by segment count, e.g. "exam-approve-detail/E1/P1" versus
        // "exam-approve-detail-offline/S1".
        composable(
            "exam-approve-detail/{examCode}/{testPaperCode}",
            arguments = listOf(
                navArgument("examCode") { type = NavType.StringType },
                navArgument("testPaperCode") { type = NavType.StringType }
            )
        ) {
            ExamApproveDetailPage(navController)
        }
        composable(
            "exam-approve-detail-synthesize/{courseProgramId}",
            arguments = listOf(
                navArgument("courseProgramId") { type = NavType.StringType }
            )
        ) {
            ExamApproveDetailSynthesizePage(navController)
        }
        composable(
            "exam-approve-detail-offline/{scheduleExamInfoId}",
            arguments = listOf(
                navArgument("scheduleExamInfoId") { type = NavType.StringType }
            )
        ) {
            ExamApproveDetailOffLinePage(navController)
        }
        composable(
            "practice-approve-detail/{examCode}/{testPaperCode}",
            arguments = listOf(
                navArgument("examCode") { type = NavType.StringType },
                navArgument("testPaperCode") { type = NavType.StringType }
            )
        ) {
            PracticeApproveDetailPage(navController)
        }
        composable(
            "chapter-approve-detail/{examCode}/{testPaperCode}",
            arguments = listOf(
                navArgument("examCode") { type = NavType.StringType },
                navArgument("testPaperCode") { type = NavType.StringType }
            )
        ) {
            ChapterApproveDetailPage(navController)
        }
        // isOnlyWrong is the only boolean argument in the graph, so its segment should be "true"
        // or "false", e.g. "exam-analysis/E1/P1/2/true". examCount stays a string.
        composable(
            "exam-analysis/{examCode}/{testPaperCode}/{examCount}/{isOnlyWrong}",
            arguments = listOf(
                navArgument("examCode") { type = NavType.StringType },
                navArgument("testPaperCode") { type = NavType.StringType },
                navArgument("examCount") { type = NavType.StringType },
                navArgument("isOnlyWrong") { type = NavType.BoolType }
            )
        ) {
            ExamAnalysisPage(navController)
        }
        composable(
            "practice-analysis/{examCode}/{testPaperCode}/{examCount}",
            arguments = listOf(
                navArgument("examCode") { type = NavType.StringType },
                navArgument("testPaperCode") { type = NavType.StringType },
                navArgument("examCount") { type = NavType.StringType }
            )
        ) {
            PracticeAnalysisPage(navController)
        }
        composable(
            "exam-dialog/{examCode}/{testPaperCode}",
            arguments = listOf(
                navArgument("examCode") { type = NavType.StringType },
                navArgument("testPaperCode") { type = NavType.StringType }
            )
        ) {
            ExamDialogPage(navController)
        }
        composable(
            "practice-dialog/{examCode}/{testPaperCode}",
            arguments = listOf(
                navArgument("examCode") { type = NavType.StringType },
                navArgument("testPaperCode") { type = NavType.StringType }
            )
        ) {
            PracticeDialogPage(navController)
        }

        composable(
            "chapter-dialog/{examCode}/{testPaperCode}",
            arguments = listOf(
                navArgument("examCode") { type = NavType.StringType },
                navArgument("testPaperCode") { type = NavType.StringType }
            )
        ) {
            ChapterDialogPage(navController)
        }
        composable(
            "exam-center-exam/{examCode}/{testPaperCode}/{examCount}",
            arguments = listOf(
                navArgument("examCode") { type = NavType.StringType },
                navArgument("testPaperCode") { type = NavType.StringType },
                navArgument("examCount") { type = NavType.StringType }
            )
        ) {
            ExamCenterExamPage(navController)
        }
        composable(
            "exam-center-practice/{examCode}/{testPaperCode}/{examCount}",
            arguments = listOf(
                navArgument("examCode") { type = NavType.StringType },
                navArgument("testPaperCode") { type = NavType.StringType },
                navArgument("examCount") { type = NavType.StringType }
            )
        ) {
            ExamCenterPracticePage(navController)
        }
        composable(
            "exam-center-chapter/{examCode}/{testPaperCode}/{examCount}",
            arguments = listOf(
                navArgument("examCode") { type = NavType.StringType },
                navArgument("testPaperCode") { type = NavType.StringType },
                navArgument("examCount") { type = NavType.StringType }
            )
        ) {
            ExamCenterChapterPage(navController)
        }
        // Two routes show the same page. The bare "recommend-course-list" has no module, and the
        // next pattern ends with a slash, so a module path must keep it, e.g.
        // "recommend-course-list/M1/".
        composable("recommend-course-list") {
            RecommendCourseListPage(navController)
        }
        composable(
            "recommend-course-list/{moduleCode}/",
            arguments = listOf(navArgument("moduleCode") { type = NavType.StringType }),
            ) {
            RecommendCourseListPage(navController)
        }
        // Three course-detail patterns are chosen by segment count after the prefix: one
        // (courseCode), four, or seven. For example, "course-detail/A/B/C/D" selects the
        // four-argument pattern below. None of them passes navController.
        composable(
            "course-detail/{courseCode}",
            arguments = listOf(navArgument("courseCode") { type = NavType.StringType }),
        ) {
            CourseDetailPage()
        }
        composable(
            "course-detail/{sourceFrom}/{sourceCode}/{courseCode}/{teacherCode}/{satisfactionEvaluate}/{evaluateTimeStart}/{evaluateTimeEnd}",
            arguments = listOf(
                navArgument("sourceFrom") { type = NavType.StringType },
                navArgument("sourceCode") { type = NavType.StringType },
                navArgument("courseCode") { type = NavType.StringType },
                navArgument("teacherCode") { type = NavType.StringType },
                navArgument("satisfactionEvaluate") { type = NavType.StringType },
                navArgument("evaluateTimeStart") { type = NavType.StringType },
                navArgument("evaluateTimeEnd") { type = NavType.StringType }
            ),
        ) {
            CourseDetailPage()
        }
        composable(
            "course-detail/{sourceFrom}/{sourceCode}/{courseCode}/{teacherCode}",
            arguments = listOf(
                navArgument("sourceFrom") { type = NavType.StringType },
                navArgument("sourceCode") { type = NavType.StringType },
                navArgument("courseCode") { type = NavType.StringType },
                navArgument("teacherCode") { type = NavType.StringType },
            ),
        ) {
            CourseDetailPage()
        }
        // "find-detail" is unlisted and is popped on arrival. "mobile-find-detail" below is listed
        // and opens FindDetailPage1 instead.
        composable(
            "find-detail/{noticeCode}",
            arguments = listOf(navArgument("noticeCode") { type = NavType.StringType }),
        ) {
            FindDetailPage(navController)
        }
        composable("my-course") {
            MyCoursePage(navController)
        }
        composable("app-settings") { AppSettingsPage(navController) }
        composable(
            "faq-detail/{faqCode}",
            arguments = listOf(navArgument("faqCode") { type = NavType.StringType }),
        ) {
            FaqDetailPage(navController)
        }

        // 移动端相关页面路由
        composable("mobile-index") {
            MobilePage(navController)
        }
        composable("mobile-my-see-detail") {
            MyLookDetailPage(navController)
        }
        composable("mobile-my-task") {
            MyTaskPage(navController)
        }
        composable("mobile-my-collection") {
            MyCollectionPage1(navController)
        }
        composable("mobile-my-certificate") {
            MyCertificatePage(navController)
        }
        composable("mobile-my-maybe-like") {
            MyLikePage(navController)
        }
        composable("mobile-my-points") {
            MyPointsPage(navController)
        }
        composable("mobile-home-live") {
            MobileLivePage(navController)
        }
        composable("train-list") {
            TrainListPage(navController)
        }
        composable("more-topic") {
            MoreTopicPage(navController)
        }
        composable("about-published-topic") {
            AboutPublishedTopicPage(navController)
        }
        // Only topicCode is declared. The other three placeholders still match one segment each as
        // string arguments. The route is not in the prefix list.
        composable(
            "discussion-under-topic/{topicCode}/{topicName}/{discussionNum}/{replyNum}",
            arguments = listOf(navArgument("topicCode") { type = NavType.StringType }),
        ) {
            DiscussionUnderTopicPage(navController)
        }
        composable("growth-path-list") {
            GrowthPathListPage(navController)
        }
        composable("mobile-more-recommend-course") {
            MoreRecommendCoursePage(navController)
        }
        composable(
            "mobile-find-detail/{noticeCode}",
            arguments = listOf(navArgument("noticeCode") { type = NavType.StringType }),
        ) {
            FindDetailPage1(navController)
        }
        composable("mobile-my-student-photo") {
            StudentPhotoPage(navController)
        }
        composable("mobile-find-search") {
            FindSearchPage(navController)
        }
        // Declared order differs from path order, which is harmless because arguments are matched
        // by name. "growth-path-detail" is unlisted, so the page is popped on arrival.
        composable(
            "growth-path-detail/{typeCode}/{typeName}/{growthOrder}/{remark}",
            arguments = listOf(
                navArgument("typeCode") { type = NavType.StringType },
                navArgument("typeName") { type = NavType.StringType },
                navArgument("remark") { type = NavType.StringType },
                navArgument("growthOrder") { type = NavType.StringType }
            ),
        ) {
            GrowthPathDetailPage(navController)
        }
        composable(
            "train-detail/{programCode}",
            arguments = listOf(navArgument("programCode") { type = NavType.StringType }),
        ) {
            TrainDetailPage(
                navController = navController
            )
        }
        // fileType is a type name such as "video" or "pdf". fileUrl sits in a path segment, so any
        // slashes in it must be URL-encoded, or the route will not match.
        composable(
            "train-detail-material/{programCode}/{fileType}/{fileUrl}",
            arguments = listOf(
                navArgument("programCode") { type = NavType.StringType },
                navArgument("fileType") { type = NavType.StringType },
                navArgument("fileUrl") { type = NavType.StringType }
            ),
            enterTransition = { NavAnim.animFullIn(this) },
            exitTransition = { NavAnim.animFullOut(this) }
        ) {
            // The only route with its own transitions, taken from NavAnim's full-screen in and out
            // animations. The listener accepts it through both "train-detail" and its own entry.
            TrainMaterialPage()
        }
        // url sits in one segment, so it must be encoded to keep its slashes out of the path.
        // "mobile-tools-detail" is unlisted and is popped on arrival.
        composable(
            "mobile-tools-detail/{url}/{urlName}",
            arguments = listOf(
                navArgument("url") { type = NavType.StringType },
                navArgument("urlName") { type = NavType.StringType },
            ),
        ) {
            ToolsDetailPage(navController)
        }
        composable(
            "mobile-find-case-detail/{id}",
            arguments = listOf(
                navArgument("id") { type = NavType.StringType }
            ),
            ) {
            FindCaseDetailPage(navController)
        }
        composable(
            "mobile-survey-detail/{testPaperCode}/{examCode}",
            arguments = listOf(
                navArgument("testPaperCode") { type = NavType.StringType },
                navArgument("examCode") { type = NavType.StringType },
            ),
            ) {
            SurveyDetailPage(navController)
        }
        composable(
            "mobile-survey-analysis/{testPaperCode}/{examCode}",
            arguments = listOf(
                navArgument("testPaperCode") { type = NavType.StringType },
                navArgument("examCode") { type = NavType.StringType },
            ),
        ) {
            SurveyAnalysisPage(navController)
        }
        composable(
            "mobile-train-task-homework/{scheduleCode}/{programCode}",
            arguments = listOf(
                navArgument("scheduleCode") { type = NavType.StringType },
                navArgument("programCode") { type = NavType.StringType },
            ),
        ) {
            TaskHomeworkPage(navController)
        }
        // The encrypted payload travels as a single path segment and is handed to the page
        // unchanged by the route itself.
        composable(
            "mobile-train-task-survey/{encryptedData}",
            arguments = listOf(
                navArgument("encryptedData") { type = NavType.StringType },
            ),
        ) {
            TaskSurveyPage(navController)
        }
        composable("lecturer-cloud-library") {
            LecturerCloudLibraryPage(navController)
        }
        composable("online-survey") {
            OnlineSurveyPage(navController)
        }
        composable("activity-center") {
            ActivityCenterPage(navController)
        }
        composable(
            "mobile-lecturer-detail/{teacherCode}",
            arguments = listOf(
                navArgument("teacherCode") { type = NavType.StringType }
            )
        ) {
            LecturerDetailPage(navController)
        }
        composable(
            "mobile-special-detail/{courseSetCode}",
            arguments = listOf(
                navArgument("courseSetCode") { type = NavType.StringType }
            )
        ) {
            SpecialDetailPage(navController)
        }
        composable(
            "mobile-learning-map-detail/{gameMapCode}/{gameMapScene}",
            arguments = listOf(
                navArgument("gameMapCode") { type = NavType.StringType },
                navArgument("gameMapScene") { type = NavType.StringType },
            )
        ) {
            LearningMapDetailPage(navController)
        }
        // "live-host" and the unlisted "activity-center" above are popped on arrival.
        // "vehicle-video-list" below is listed and stays.
        composable("live-host") {
            LiveHostPage(navController)
        }
        composable("vehicle-video-list") {
            VehicleVideoListPage()
        }

        // Two h5-view patterns are chosen by segment count. One segment opens H5View, and a second
        // title segment opens H5ViewPage. Both pass through the "h5-view" prefix.
        composable(
            "h5-view/{encodedUrl}",
            arguments = listOf(
                navArgument("encodedUrl") { type = NavType.StringType }
            )
        ) {
            H5View(navController)
        }

        composable(
            "h5-view/{encodedUrl}/{title}",
            arguments = listOf(
                navArgument("encodedUrl") { type = NavType.StringType },
                navArgument("title") { type = NavType.StringType }
            )
        ) {
            H5ViewPage(navController)
        }
        // paramsJson is carried in a path segment, so any JSON put here must be encoded so that
        // slashes and other reserved characters do not split the route.
        composable(
            "h5-scorm-view/{encodedUrl}/{title}/{paramsJson}",
            arguments = listOf(
                navArgument("encodedUrl") { type = NavType.StringType },
                navArgument("title") { type = NavType.StringType },
                navArgument("paramsJson") { type = NavType.StringType }
            )
        ) {
            H5ScormPage(navController)
        }
        composable(
            "mobile-class-student/{programCode}",
            arguments = listOf(
                navArgument("programCode") { type = NavType.StringType }
            )
        ) {
            ClassStudentPage(navController)
        }
        composable(
            "mobile-class-group/{programCode}",
            arguments = listOf(
                navArgument("programCode") { type = NavType.StringType }
            )
        ) {
            ClassGroupPage(navController)
        }
        // The three mobile-voting-excellent routes share no listed prefix, so each is popped on
        // arrival.
        composable(
            "mobile-voting-excellent-teacher/{programCode}",
            arguments = listOf(
                navArgument("programCode") { type = NavType.StringType }
            )
        ) {
            ExcellentTeacherPage(navController)
        }
        composable(
            "mobile-voting-excellent-student/{programCode}",
            arguments = listOf(
                navArgument("programCode") { type = NavType.StringType }
            )
        ) {
            ExcellentStudentPage(navController)
        }
        composable(
            "mobile-voting-excellent-group/{programCode}",
            arguments = listOf(
                navArgument("programCode") { type = NavType.StringType }
            )
        ) {
            ExcellentGroupPage(navController)
        }
        composable("mobile-rank-group") {
            RankGroupPage(navController)
        }
        composable("mobile-my-feedback") {
            MyFeedbackPage(navController)
        }
        // Same composable as "my-comment". This name is in the prefix list, so it stays, while the
        // other one is popped. The mobile voting and activity center routes below pair up with
        // unlisted ones in the same way.
        composable("mobile-my-comment") {
            MyCommentPage(navController)
        }
        composable("my-operating-manual") {
            MyOperatingManualFirst(navController)
        }
        composable("mobile-forum-list") {
            ForumPage(navController)
        }
        composable("mobile-voting-center") {
            VotingCenter(navController)
        }
        composable("mobile-activity-center") {
            ActivityCenterPage(navController)
        }
        // Four segments, with fileUrl last. Like the other URL segments, it must be encoded so
        // that the route matches.
        composable("attach-file/{fileType}/{fileId}/{fileTypeNew}/{fileUrl}",
            arguments = listOf(
                navArgument("fileType") { type = NavType.StringType },
                navArgument("fileId") { type = NavType.StringType },
                navArgument("fileTypeNew"){type = NavType.StringType},
                navArgument("fileUrl") { type = NavType.StringType }
            )
        ) {
            AttachFilePage(navController)
        }
    }
}

/**
 * Renders the whole graph inside the app theme for the preview pane, starting at "index".
 */
@Composable
@Preview(showBackground = true)
fun NavigationPagePreview() {
    TrainAppTheme {
        NavigationPage()
    }
}
