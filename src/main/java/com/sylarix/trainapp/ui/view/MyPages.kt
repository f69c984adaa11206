/*
 * Maps the sign-in, My, message and scan routes to screens. Native screens receive the
 * navController and any route arguments read with routeArgument, so missing values arrive empty.
 * Routes with no native screen go through the private MobilePageView, which builds the site path
 * from the route name itself. Renaming a mobile- route therefore also changes the page it opens.
 */
package com.sylarix.trainapp.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.view.login.ForgotPwd
import com.sylarix.trainapp.ui.view.message.Message
import com.sylarix.trainapp.ui.view.message.MessageDetail
import com.sylarix.trainapp.ui.view.message.MessageDetailParams
import com.sylarix.trainapp.ui.view.my.AppSettings
import com.sylarix.trainapp.ui.view.my.MyComment
import com.sylarix.trainapp.ui.view.my.MyCourse
import com.sylarix.trainapp.ui.view.my.OperatingManual
import com.sylarix.trainapp.ui.view.my.myCollection.MyCollection
import com.sylarix.trainapp.ui.view.scan.ScanParam
import com.sylarix.trainapp.ui.view.scan.Scan
import com.sylarix.trainapp.ui.view.scan.SignResult

// Page wrappers of the sign-in, My, message and scan routes that NavigationPage registers.

/**
 * A route that has no native screen: the training site's mobile page of the same name, under
 * /mob/ (the route without its "mobile-" prefix, e.g. "mobile-my-feedback" →
 * "pages/my-feedback/index").
 */
@Composable
private fun MobilePageView(navController: NavHostController, route: String, title: String) {
    // Only the leading "mobile-" is removed, so "mobile-my-task" becomes "pages/my-task/index"; a
    // route without the prefix is used whole.
    TrainPageView(
        url = "pages/${route.removePrefix("mobile-")}/index",
        title = title,
        navController = navController
    )
}

/** "scan-qr-code": QR sign-in / sign-out. */
@Composable
fun ScanPage(navController: NavHostController) {
    Scan(navController)
}

/** "sign_result/{msg}/{data}": the outcome of a sign-in or sign-out scan. */
@Composable
fun SignResultPage(navController: NavHostController) {
    // msg and data are passed in route order and are empty strings when absent.
    SignResult(
        navController,
        routeArgument(ScanParam.msg),
        routeArgument(ScanParam.data)
    )
}

/** "change-pwd": the forgot-password form, reached from Settings. */
@Composable
fun ChangePasswordPage() {
    // ForgotPwd takes no arguments, so the controller is not needed here.
    ForgotPwd()
}

/** "app-settings" */
@Composable
fun AppSettingsPage(navController: NavHostController) {
    AppSettings(navController)
}

/** "my-collection" */
@Composable
fun MyCollectionPage(navController: NavHostController) {
    // Passes empty PaddingValues, so the collection screen gets no outer inset from this route.
    MyCollection(PaddingValues(), navController)
}

/** "mobile-my-collection" */
@Composable
fun MyCollectionPage1(navController: NavHostController) {
    // The mobile- route shows the same native collection screen rather than a site page.
    MyCollection(PaddingValues(), navController)
}

/** "my-comment" and "mobile-my-comment" */
@Composable
fun MyCommentPage(navController: NavHostController) {
    MyComment(navController)
}

/** "my-course" */
@Composable
fun MyCoursePage(navController: NavHostController) {
    MyCourse(navController)
}

/** "message-list" */
@Composable
fun MessageListPage(navController: NavHostController) {
    Message(navController)
}

/** "message-detail/{msgId}": the id comes as a string; a non-numeric id reads as 0. */
@Composable
fun MessageDetailPage(navController: NavHostController) {
    // A missing id is read as an empty string, and toLongOrNull turns it into 0 just as it does
    // text such as "12a".
    MessageDetail(navController, routeArgument(MessageDetailParams.msgId).toLongOrNull() ?: 0L)
}

/** "my-operating-manual" */
@Composable
fun MyOperatingManualFirst(navController: NavHostController) {
    OperatingManual(navController)
}

/** "mobile-my-see-detail": learning statistics. */
@Composable
fun MyLookDetailPage(navController: NavHostController) {
    // The path is built from this string, giving "pages/my-see-detail/index"; the title comes from
    // the string resource.
    MobilePageView(navController, "mobile-my-see-detail", stringResource(R.string.my_learningStatistics))
}

/** "mobile-my-task" */
@Composable
fun MyTaskPage(navController: NavHostController) {
    MobilePageView(navController, "mobile-my-task", stringResource(R.string.home_studyTask))
}

/** "mobile-my-certificate" */
@Composable
fun MyCertificatePage(navController: NavHostController) {
    // Gives "pages/my-certificate/index".
    MobilePageView(navController, "mobile-my-certificate", stringResource(R.string.my_certificates))
}

/** "mobile-my-maybe-like" */
@Composable
fun MyLikePage(navController: NavHostController) {
    MobilePageView(navController, "mobile-my-maybe-like", stringResource(R.string.my_hotSale))
}

/** "mobile-my-points" */
@Composable
fun MyPointsPage(navController: NavHostController) {
    // Gives "pages/my-points/index".
    MobilePageView(navController, "mobile-my-points", stringResource(R.string.my_scores))
}

/** "mobile-my-student-photo" */
@Composable
fun StudentPhotoPage(navController: NavHostController) {
    // Gives "pages/my-student-photo/index".
    MobilePageView(navController, "mobile-my-student-photo", stringResource(R.string.my_student_photo))
}

/** "mobile-my-feedback" */
@Composable
fun MyFeedbackPage(navController: NavHostController) {
    MobilePageView(navController, "mobile-my-feedback", stringResource(R.string.my_setting_feedback))
}
