/*
 * Root screen: shows the navigation page when the view model reports a login, otherwise the login
 * screen, asks for the latest version on first composition, and always composes the update dialog
 * afterwards.
 */
package com.sylarix.trainapp.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.sylarix.trainapp.ui.model.UserInfoViewModel
import com.sylarix.trainapp.ui.view.NavigationPage
import com.sylarix.trainapp.ui.view.components.TrainDialog
import com.sylarix.trainapp.ui.view.login.Login

@Composable
@Suppress("UNUSED")
fun TrainApp() {
    val model = hiltViewModel<UserInfoViewModel>()
    val updateInfo = model.updateDialog
    // The constant key starts this effect once when TrainApp enters composition, and recomposition
    // does not restart it.
    LaunchedEffect(1) {
        model.fetchLatestVersion()
    }
    if (model.isLogin.value) {
        NavigationPage()
    } else {
        Login()
    }
    //登录逻辑完毕后展示升级弹窗
    TrainDialog(updateInfo, 300.dp) {}
}
