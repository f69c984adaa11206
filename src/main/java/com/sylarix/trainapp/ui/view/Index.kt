/*
 * Builds the app's main tabbed screen. It is a Scaffold whose bottom bar offers the Tabs entries
 * and whose content shows Home, Course, Find or My for the selected tab. The top bar shows the
 * tab's title on every tab except HOME. The selected tab is held as LiveData in IndexViewModel:
 * clicks go through onPositionChanged, and the local observeAsState turns the LiveData into
 * Compose State so the screen recomposes. The content is wrapped in a watermark of the logged-in
 * user's email. A back handler needs a second press within three seconds before it closes the app.
 */
package com.sylarix.trainapp.ui.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.size
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavHostController
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.findActivity
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.LoginInfo
import com.sylarix.trainapp.ui.model.IndexViewModel
import com.sylarix.trainapp.ui.model.UserInfoViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter
import com.sylarix.trainapp.ui.view.components.Watermark
import com.sylarix.trainapp.ui.view.course.Course
import com.sylarix.trainapp.ui.view.find.Find
import com.sylarix.trainapp.ui.view.home.Home
import com.sylarix.trainapp.ui.view.my.My
import kotlin.system.exitProcess

/**
 * "index": the start destination with the four bottom tabs.
 */
@Composable
fun IndexPage(navController: NavHostController) {
    Index(navController)
}

@Composable
fun Index(navController: NavHostController) {
    // Both view models come from Hilt, scoped to the current ViewModelStoreOwner, so returning to
    // this destination reuses the same instances.
    val indexViewModel = hiltViewModel<IndexViewModel>()
    val infoViewModel = hiltViewModel<UserInfoViewModel>()
    // Null until the LiveData holds a value; while null, no top bar is shown, no tab is selected
    // and the content area stays empty.
    val position by indexViewModel.position.observeAsState()

    Scaffold(
        topBar = {
            if ((position != null && position != Tabs.HOME)) TopBarCenter(title = {
                // Force-unwrapping is only reached when position is non-null and not HOME, so the
                // top bar composes only after the LiveData has a value.
                Text(stringResource(position!!.title), fontSize = 18.sp)
            })
        },
        bottomBar = {
            BottomAppBar(
                modifier = Modifier.shadow(20.dp),
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer
            ) {
                // One item per Tabs entry, in declaration order; exactly the entry equal to
                // position is drawn as selected.
                Tabs.entries.forEach { tab ->
                    NavigationBarItem(
                        selected = (position == tab),
                        onClick = {
                            indexViewModel.onPositionChanged(tab)
                        },
                        icon = {
                            Icon(
                                painterResource(tab.icon),
                                stringResource(tab.title),
                                modifier = Modifier.size(22.dp)
                            )
                        },
                        label = {
                            Text(stringResource(tab.title), fontSize = 11.sp)
                        },
                        colors = NavigationBarItemDefaults.colors(
                            selectedIconColor = MaterialTheme.colorScheme.primary,
                            selectedTextColor = MaterialTheme.colorScheme.primary,
                            indicatorColor = Color.White,
                            unselectedIconColor = Color.Unspecified,
                            unselectedTextColor = MaterialTheme.colorScheme.onPrimaryContainer
                        )
                    )
                }
            }
        },
        content = { paddingValues ->
            val loginInfo = infoViewModel.loginInfo.value as LoginInfo
            Watermark(loginInfo.sys_student.eMail ?: "") {
                // The else branch covers a null position, which renders nothing inside the
                // watermark.
                when (position) {
                    Tabs.HOME -> Home(paddingValues, navController)
                    Tabs.COURSE -> Course(paddingValues, navController)
                    Tabs.FIND -> Find(paddingValues, navController)
                    Tabs.MY -> My(paddingValues, navController)
                    else -> {}
                }
            }
        }
    )

    var timer: Long = 0
    val context = LocalContext.current
    // A second back press within 3 seconds closes the app; the first one only shows a hint
    BackHandler {
        // Worked case: on the first press timer is 0, so the difference is far above 3000; the app
        // shows a hint and records the time. A press 2000 ms later gives 2000 < 3000, so the app
        // closes.
        if ((System.currentTimeMillis() - timer) < 3000) {
            // If no Activity is found, the press does nothing.
            context.findActivity()?.apply {
                // Finishes this activity and those below it in the task with the same affinity;
                // exitProcess(0) then ends the process itself.
                ActivityCompat.finishAffinity(this)
                exitProcess(0)
            }
        } else {
            timer = System.currentTimeMillis()
            App.context.getString(R.string.close_tips).showToast(3)
        }
    }
}

/**
 * LiveData 转成 Compose State（同 runtime-livedata 的 observeAsState；该库不在构建依赖里）
 */
@Composable
private fun <T> LiveData<T>.observeAsState(): State<T?> {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Seeded with the LiveData's current value so the first frame is not blank; later updates come
    // from the observer.
    val state = remember { mutableStateOf(value) }
    // Keyed on the LiveData and the owner, so if either changes the old observer is removed and a
    // new one is attached.
    DisposableEffect(this, lifecycleOwner) {
        val observer = Observer<T> { state.value = it }
        // LiveData delivers only while the owner is at least STARTED, and it re-delivers the
        // latest value when the owner becomes active again.
        observe(lifecycleOwner, observer)
        // Removing the observer when the effect leaves composition stops updates into a state
        // nothing reads anymore.
        onDispose { removeObserver(observer) }
    }
    return state
}
