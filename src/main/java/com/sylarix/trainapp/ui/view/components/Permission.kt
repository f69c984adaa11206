/*
 * Gates content behind a set of runtime permissions: it first launches the system request on its
 * own, then loops through rationale or app-settings dialogs until everything is granted. A
 * lifecycle observer and the composition body share three remembered values: isDenied, isRequest
 * and resumeShouldShowRationale. The body records shouldShowRationale and marks a request as
 * pending. On the next ON_RESUME, the observer compares the recorded and current
 * shouldShowRationale to decide whether the user is stuck in denial. Once all permissions are
 * granted, onSuccess and content are composed.
 */
package com.sylarix.trainapp.ui.view.components

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import kotlinx.coroutines.delay

/**
 * Shows a rationale or settings dialog until every permission in the list is granted, then composes
 * onSuccess and renders content. With forced false, a permanent denial stops the dialogs and
 * renders content without calling onSuccess.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun RequiresPermission(
    permissions: List<String> = ArrayList(),
    firstTips:String= stringResource(id = R.string.permission_firstTips_default),
    secondTips:String=stringResource(id = R.string.permission_secondTips_default),
    lifecycle: Lifecycle,
    onSuccess:@Composable ()->Unit={},
    onFail:()->Unit={},
    forced:Boolean=true,
    content: @Composable () -> Unit= {},
) {
    // Holds the grant status and shouldShowRationale for the whole list; these values change after
    // the system request returns, which recomposes this function.
    val state = rememberMultiplePermissionsState(permissions)
    //使用回调返回现在权限的结果，更新isDenied状态，
    //该视图将观察到这个状态并重组在适当的时间。
    val isDenied = remember { mutableStateOf(false) }
    // These are remembered, so recompositions keep them and the single observer reads the
    // current values.
    var isRequest by remember { mutableStateOf(false) }
    var resumeShouldShowRationale by remember { mutableStateOf(false) }
    // The observer is added once per lifecycle and removed when this component leaves
    // composition.
    DisposableEffect(lifecycle) {
        val observer = object : LifecycleEventObserver{
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when(event) {
                    //如果之前弹出过权限提示，先检查之前与现在的shouldShowRationale值是否相同
                    Lifecycle.Event.ON_RESUME -> {
                        if(isRequest) {
                            // Equal values mean the request changed nothing, which counts as
                            // denial. For example, false before and true after gives isDenied
                            // false, so the rationale dialog follows; true before and true after
                            // gives isDenied true, so the settings dialog follows.
                            isDenied.value = resumeShouldShowRationale == state.shouldShowRationale
                            // Clearing the flag makes later resumes that come from no request of
                            // this component leave isDenied untouched.
                            isRequest = false
                        }
                    }
                    else->{}
                }
            }
        }
        lifecycle.addObserver(observer)
        onDispose { lifecycle.removeObserver(observer) }
    }
    // Reduces to "not all granted and (not denied or forced)", so with forced true the dialogs
    // keep appearing after a denial.
    if (!state.allPermissionsGranted && (!isDenied.value || isDenied.value &&forced)) {
        var textToShow = ""
        var textToTip = ""
        var textToGo = ""
        // Runs on every composition of this branch, so the value the observer compares against is
        // the one seen just before the latest request or settings visit.
        resumeShouldShowRationale = state.shouldShowRationale
        if(isDenied.value) {
            textToShow = secondTips
            textToTip = stringResource(id = R.string.cancel)
            textToGo = stringResource(id = R.string.permission_secondTips_confirm)
        }
        else if (resumeShouldShowRationale) {
            textToShow = firstTips
            textToTip = stringResource(id = R.string.cancel)
            textToGo = stringResource(id = R.string.permission_firstTips_confirm)
        }
        else{
            //首次请求：稍作延迟后直接发起系统权限申请
            LaunchedEffect(Unit) {
                // The system request is launched 100 ms after this branch enters composition, not
                // at once.
                delay(100)
                state.launchMultiplePermissionRequest()
                // Marks a pending request so the next ON_RESUME evaluates its outcome.
                isRequest = true
            }
        }
        // Stays empty on the first-request path, so no custom dialog covers the system prompt.
        if (textToShow.isNotEmpty()) {
            // The empty dismiss handler means back presses and outside taps do nothing; only the
            // two buttons act.
            Dialog(onDismissRequest = {}) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(MaterialTheme.colorScheme.primaryContainer)
                        .padding(horizontal = 25.dp, vertical = 5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        textToShow,
                        modifier = Modifier
                            .padding(10.dp)
                            .weight(1f),
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                    )
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top) {
                        // Only calls onFail; no state here changes, so the dialog stays while this
                        // branch is composed.
                        OutlinedButton(onClick = {onFail()}, modifier = Modifier.weight(1f), border = BorderStroke(width = 0.5.dp, color = MaterialTheme.colorScheme.primary)) {
                            Text(textToTip)
                        }
                        Spacer(modifier = Modifier.width(16.dp))
                        Button(modifier = Modifier.weight(1f), onClick = {
                            if(isDenied.value) {
                                // Opens this app's details page in system settings. The new-task
                                // flag lets startActivity work from a context that may not be an
                                // Activity.
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    data = Uri.fromParts("package", App.context.packageName, null)
                                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                }
                                App.context.startActivity(intent)
                                resumeShouldShowRationale=true
                            }
                            else{ state.launchMultiplePermissionRequest() }
                            isRequest = true
                        }) {
                            Text(textToGo)
                        }
                    }
                }
            }
        }
    }
    else{
        // When forced is false and access is denied, content is shown without onSuccess; onSuccess
        // is composed each time this runs while everything stays granted.
        if (state.allPermissionsGranted)
            onSuccess()
        content()
    }
}
