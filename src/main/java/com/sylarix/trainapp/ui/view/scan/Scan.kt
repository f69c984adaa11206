/*
 * Asks for camera permission, and once the lifecycle reports ON_CREATE it starts an HMS QR-code
 * scan and listens for ScanEvent posts on FlowEventBus. An empty scan text pops the back stack,
 * and any other text goes to TrainListViewModel.qrCodeScan. The observer is remembered so it is
 * built once per composition. A DisposableEffect adds it to the lifecycle and removes it on
 * dispose. If onFail is called, the screen also pops back.
 */
package com.sylarix.trainapp.ui.view.scan

import android.Manifest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.navigation.NavController

import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScan
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.findActivity
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.ScanEvent
import com.sylarix.trainapp.ui.model.TrainListViewModel
import com.sylarix.trainapp.ui.view.components.RequiresPermission

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
fun Scan(navController: NavController) {
    // The view model comes from Hilt, and only its qrCodeScan is used here, for non-empty results.
    val model: TrainListViewModel = hiltViewModel()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    RequiresPermission(
        permissions = mutableListOf(Manifest.permission.CAMERA),
        firstTips = stringResource(id = R.string.scan_permission_firstTips),
        secondTips = stringResource(id = R.string.scan_permission_secondTips),
        lifecycle = lifecycle,
        onSuccess = {
            val context = LocalContext.current
            val observer = remember {
                // Only ON_CREATE starts any work. An observer added to an already-created
                // lifecycle still receives ON_CREATE as it catches up to the current state.
                LifecycleEventObserver { owner, event ->
                    if (event == Lifecycle.Event.ON_CREATE) {
                        // Listen for scan results posted on the event bus while at least CREATED
                        owner.lifecycleScope.launch(Dispatchers.Main) {
                            // The flow is keyed by ScanEvent's simple class name, so posts must
                            // use the same key. Collection runs in the owner's lifecycleScope.
                            FlowEventBus.getFlow(ScanEvent::class.java.simpleName).collect {
                                owner.lifecycle.whenStateAtLeast(Lifecycle.State.CREATED) {
                                    if (it is ScanEvent) {
                                        // An empty text leaves the screen instead of being passed
                                        // to the model.
                                        if (it.text.isEmpty()) {
                                            navController.popBackStack()
                                        } else {
                                            model.qrCodeScan(it.text)
                                        }
                                    }
                                }
                            }
                        }
                        // Restricting the types to QRCODE_SCAN_TYPE limits recognition to QR
                        // codes.
                        val options = HmsScanAnalyzerOptions.Creator()
                            .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE)
                            .setViewType(1)
                            .create()
                        // The scan is launched from the host Activity that is found through the
                        // Compose context, with 1 as its request code.
                        ScanUtil.startScan(context.findActivity(), 1, options)
                    }
                }
            }
            DisposableEffect(lifecycle, observer) {
                // onDispose removes the observer, so a disposed screen no longer reacts to
                // lifecycle events.
                lifecycle.addObserver(observer)
                onDispose { lifecycle.removeObserver(observer) }
            }
        },
        onFail = {
            navController.popBackStack()
        }
    )
}
