/*
 * Opens live classes, their playback and host streaming screens from the PLV SDK, using an account
 * config fetched through LiveService and the stored student login. Viewer requests go from
 * fetchLiveDetailAndLaunch to launchLive, then to enterLive or loginPlayback. Each of those makes
 * sure plvConfig has an appId, logs into the scene login manager, registers the account with
 * PLVLiveChannelConfigFiller on success and then opens the cloud-class activity. The host path,
 * launchLiveHost, logs in with channel id and password instead and picks a streamer activity from
 * the returned channel type after camera and microphone checks. plvConfig is the state shared by
 * all of these paths, and login failures are reported as toasts.
 */
package com.sylarix.trainapp.ui.model

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity
import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller
import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult
import com.easefun.polyv.livestreamer.scenes.PLVLSLiveStreamerActivity
import com.easefun.polyv.streameralone.scenes.PLVSAStreamerAloneActivity
import com.pelrinex.foundationsdk.permission.PLVFastPermission
import com.pelrinex.foundationsdk.permission.PLVOnPermissionCallback
import com.pelrinex.livescenes.config.PLVLiveChannelType
import com.pelrinex.livescenes.feature.login.IPLVSceneLoginManager
import com.pelrinex.livescenes.feature.login.PLVLiveLoginResult
import com.pelrinex.livescenes.feature.login.PLVPlaybackLoginResult
import com.pelrinex.livescenes.feature.login.PLVSceneLoginManager
import com.pelrinex.livescenes.feature.login.model.PLVLoginVO
import com.pelrinex.livescenes.playback.video.PLVPlaybackListType
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.Language
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.common.event.NavEvent
import com.sylarix.trainapp.common.findActivity
import com.sylarix.trainapp.common.getCurrLang
import com.sylarix.trainapp.common.isLogin
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.LiveService
import com.sylarix.trainapp.service.LoginInfo
import com.sylarix.trainapp.service.PLVConfig
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * LiveService supplies both the account config and live details, and the injected login manager
 * performs all three kinds of scene login used below.
 */
class TorlevoViewModel @Inject constructor(
    private val liveService: LiveService,
    private val pLVSceneLoginManager: PLVSceneLoginManager
) : ViewModel() {

    /**
     * Read once when the view model is built; its sys_student trainCode and name are passed into
     * both the live and the playback launch.
     */
    val loginInfo: LoginInfo = TrainDataStore.syncLoginData

    /**
     * An empty appId marks the config as not loaded yet; getPLVConfig, loginPlayback and enterLive
     * all test appId alone to decide whether a fetch is needed.
     */
    private var plvConfig = PLVConfig("", "", "", "")

    init {
        // Config is fetched here only for a logged-in user; otherwise it is fetched on the first
        // launch attempt.
        if (isLogin()) {
            getPLVConfig()
        }
    }

    private fun getPLVConfig(onLoaded: () -> Unit = {}) {
        // Once a fetch has filled appId, later calls return here without fetching again. While a
        // fetch is still running, appId is still empty, so a second call starts another fetch.
        if (plvConfig.appId.isNotEmpty()) {
            return
        }
        // The result replaces plvConfig from an IO thread with no synchronization, and a failure
        // leaves the empty config in place until a launch attempt fetches it again; onLoaded runs
        // only once the config has a non-empty appId.
        viewModelScope.launch(Dispatchers.IO) {
            plvConfig = liveService.fetchPLVConfig()
            if (plvConfig.appId.isNotEmpty()) onLoaded()
        }
    }

    /**
     * The detail request runs on the IO dispatcher, and launchLive is called from that same
     * coroutine rather than being switched back to the main thread.
     */
    fun fetchLiveDetailAndLaunch(id: Long, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val pubRespInfo = liveService.fetchLiveDetail(id)
            val info = pubRespInfo.data
            if (pubRespInfo.isSuccess && info != null) {
                // Only the statuses "end" and "playback" send the user to the replay route, built
                // from the channel id: channel 123 gives "live-replay/123". Any other status,
                // including an unknown one, goes to the live login with isPlayback left false.
                if (info.liveStatus == "end" || info.liveStatus == "playback") {
                    FlowEventBus.post(NavEvent(NavEvent.Action.Navigate, "live-replay/${info.channelId}"))
                } else {
                    launchLive(context, info.channelId.toString())
                }
            } else {
                // A failed response, or a successful one with null data, shows the server message.
                // When msg is null, nothing is shown.
                pubRespInfo.msg?.run {
                    showToast(this)
                }
            }
        }
    }

    // 根据直播、回放，启动打开
    fun launchLive(
        context: Context,
        channelId: String,
        isPlayback: Boolean = false,
    ) {
        // launchLive only chooses the branch; the config check and the SDK login both happen in
        // the callee.
        if (isPlayback) {
            // 直播回放
            loginPlayback(channelId, context)
        } else {
            // 直播
            enterLive(channelId, context)
        }
    }

    /**
     * If the config fetch never produces an appId, the deferred retry is never run, and the
     * playback request is dropped without a message.
     */
    private fun loginPlayback(
        channelId: String,
        context: Context,
    ) {
        // While the config is missing it is fetched first, and playback login continues once it
        // has a non-empty appId.
        if (plvConfig.appId.isEmpty()) {
            getPLVConfig { loginPlayback(channelId, context) }
            return
        }
        pLVSceneLoginManager.loginPlaybackNew(
            plvConfig.appId,
            plvConfig.appSecret,
            plvConfig.userId,
            channelId,  //直播频道号
            null,
            object : IPLVSceneLoginManager.OnLoginListener<PLVPlaybackLoginResult> {
                override fun onLoginSuccess(plvPlaybackLoginResult: PLVPlaybackLoginResult) {
                    // The account is registered with the same config values used for login, before
                    // the activity starts, so the launched screen has them in place.
                    PLVLiveChannelConfigFiller.setupAccount(
                        plvConfig.userId,
                        plvConfig.appId,
                        plvConfig.appSecret
                    )
                    // The channel type reported by the login result is passed to the launch,
                    // rather than a type chosen here.
                    val channelType = plvPlaybackLoginResult.channelTypeNew
                    @Suppress("DEPRECATION")
                    val launchResult = context.findActivity()?.run {
                        PLVLCCloudClassActivity.launchPlayback(
                            this,
                            channelId,
                            channelType,
                            null,
                            null, //和明码无关，记录回放的播放的视频id
                            loginInfo.sys_student.trainCode,
                            loginInfo.sys_student.name,
                            "",
                            PLVPlaybackListType.PLAYBACK,
                            getPLVLanguage(context)
                        )
                    }
                    // launchResult is null when the context has no Activity behind it. A null or
                    // empty error message falls back to the fixed text, so the user always sees a
                    // toast in either failure case.
                    if (launchResult == null || !launchResult.isSuccess()) {
                        showToast(launchResult?.errorMessage?.takeIf { it.isNotEmpty() } ?: "进入回放失败")
                    }
                }

                override fun onLoginFailed(msg: String, throwable: Throwable) {
                    showToast(msg)
                }
            })
    }


    /**
     * Unlike playback, the launch result is not checked here, and a context without an Activity
     * ends without any message.
     */
    private fun enterLive(channelId: String, context: Context) {
        // Same as playback: the config is fetched first when missing, and login continues once it
        // has a non-empty appId.
        if (plvConfig.appId.isEmpty()) {
            getPLVConfig { enterLive(channelId, context) }
            return
        }
        pLVSceneLoginManager.loginLiveNew(
            plvConfig.appId,
            plvConfig.appSecret,
            plvConfig.userId,
            channelId,  //直播频道号
            object : IPLVSceneLoginManager.OnLoginListener<PLVLiveLoginResult>{
                override fun onLoginSuccess(plvLiveLoginResult: PLVLiveLoginResult) {
                    PLVLiveChannelConfigFiller.setupAccount(
                        plvConfig.userId,
                        plvConfig.appId,
                        plvConfig.appSecret
                    )
                    val channelType = plvLiveLoginResult.channelTypeNew
                    @Suppress("DEPRECATION")
                    context.findActivity()?.let {
                        // The empty string argument sits in the same position as in the playback
                        // launch, after the trainCode and name taken from loginInfo.
                        PLVLCCloudClassActivity.launchLive(
                            it,
                            channelId,
                            channelType,
                            loginInfo.sys_student.trainCode,
                            loginInfo.sys_student.name,
                            "",
                            getPLVLanguage(context)
                        )
                    }
                }

                override fun onLoginFailed(msg: String, throwable: Throwable) {
                    showToast(msg)
                }
            }
        )
    }

    /**
     * 直播开播: 跳转到 “直播开直播页面”
     */
    fun launchLiveHost(context: Context, channelId: String, password: String) {
        // Without an Activity behind the context, the method returns before any login, so no toast
        // or status bar change happens.
        val activity: Activity = context.findActivity() ?: return
        // The status bar is made transparent before login starts, so it stays changed even if
        // login or launch later fails.
        setTransparentStatusBar(activity)
        pLVSceneLoginManager.loginStreamerNew(
            channelId,  //直播频道号
            password,  //密码
            object : IPLVSceneLoginManager.OnStringCodeLoginListener<PLVLoginVO?>() {
                override fun onLoginSuccess(loginVO: PLVLoginVO?) {
                    // The listener's type allows a null login object; in that case only a toast is
                    // shown and no activity starts.
                    if (loginVO == null) {
                        showToast("loginVO is null")
                        return
                    }
                    // The login object's live flag is handed to the channel config before either
                    // streamer activity is launched.
                    PLVLiveChannelConfigFiller.setLiveStreamingWhenLogin(loginVO.isLiveStatus)
                    val teacherNickName =
                        loginVO.teacherNickname
                    val channelType = loginVO.liveChannelTypeNew
                    // Only PPT and ALONE channel types lead to a streamer screen; any other type
                    // ends in the unsupported-type toast.
                    if (PLVLiveChannelType.PPT == channelType) {
                        // mute is true only when isOnlyAudio equals "N". It is used both as the
                        // camera flag for the permission check and as an argument to
                        // launchStreamer. For example, "Y" makes mute false, so only RECORD_AUDIO
                        // is requested.
                        val mute = "N" == loginVO.isOnlyAudio
                        requireStreamerPermissionThenRun(activity, mute, true) {
                            val launchResult: PLVLaunchResult = PLVLSLiveStreamerActivity.launchStreamer(
                                activity,
                                loginVO.channelId,  //频道号
                                loginVO.interactUid,  //interactUID（互动uid，在频道页面独自播放音视频流时需要进入mic连麦，则需要此环节
                                teacherNickName,  //老师昵称
                                loginVO.teacherAvatar,  //老师头像
                                loginVO.teacherActor,  //老师角色
                                loginVO.role,  //登录讲师角色，目前只用于通过listener获取对应角色，不做其他逻辑控制
                                loginVO.colinMicType,  //连麦用户类型
                                true,
                                mute,
                                true
                            )
                            if (!launchResult.isSuccess) {
                                // A failed launch is sent to the two-argument onLoginFailed, which
                                // logs it and shows the toast in the same way as a login failure.
                                onLoginFailed(launchResult.errorMessage, launchResult.error)
                            }
                        }
                    } else if (PLVLiveChannelType.ALONE == channelType) {
                        // The alone streamer always asks for both camera and microphone, whatever
                        // isOnlyAudio holds.
                        requireStreamerPermissionThenRun(activity, true, true) {
                            val launchResult: PLVLaunchResult = PLVSAStreamerAloneActivity.launchStreamer(
                                activity,
                                loginVO.channelId,  //频道号
                                loginVO.interactUid,  //interactUID（互动uid，在频道页面独自播放音视频流时需要进入mic连麦，则需要此环节
                                teacherNickName,  //老师昵称
                                loginVO.teacherAvatar,  //老师头像
                                loginVO.teacherActor,  //老师角色
                                loginVO.channelName,  //频道名称
                                loginVO.role,  //登录讲师角色，目前只用于通过listener获取对应角色，不做其他逻辑控制
                                loginVO.colinMicType
                            ) //连麦用户类型
                            if (!launchResult.isSuccess) {
                                onLoginFailed(launchResult.errorMessage, launchResult.error)
                            }
                        }
                    } else {
                        showToast(App.context.getString(R.string.live_unsupportType))
                    }
                }

                // Delegating with an empty code keeps logging and the toast in the three-argument
                // overload, whichever overload the SDK calls.
                override fun onLoginFailed(msg: String, throwable: Throwable) {
                    onLoginFailed(msg, "", throwable)
                }

                override fun onLoginFailed(
                    msg: String,
                    code: String,
                    throwable: Throwable
                ) {
                    LogUtils.e("TorlevoViewModel", "onLoginFailed", throwable)
                    showToast(msg)
                }
            }
        )
    }

    /**
     * 以下仅供开播页面和独立开播使用
     */

    private fun requireStreamerPermissionThenRun(
        activity: Activity, camera: Boolean, audio: Boolean,
        runnable: Runnable
    ) {

        // Only the permissions selected by the camera and audio flags are collected. For example,
        // camera=false and audio=true gives a list holding RECORD_AUDIO alone.
        val permissions: MutableList<String?> =
            ArrayList()
        if (camera) permissions.add(Manifest.permission.CAMERA)
        if (audio) permissions.add(Manifest.permission.RECORD_AUDIO)
        // An empty list, or one whose permissions are all held already, skips the request and runs
        // the action at once through the else branch.
        if (permissions.isNotEmpty() && !PLVFastPermission.hasPermission(
                activity,
                permissions
            )
        ) {
            PLVFastPermission.getInstance()
                .start(
                    activity, permissions,
                    object :
                        PLVOnPermissionCallback {
                        override fun onAllGranted() {
                            runnable.run()
                        }

                        // This callback checks both CAMERA and RECORD_AUDIO, whichever were
                        // requested. So when only audio was asked for and camera is not held, the
                        // action does not run. If either check fails, nothing runs and nothing is
                        // shown.
                        override fun onPartialGranted(
                            grantedPermissions: ArrayList<String>,
                            deniedPermissions: ArrayList<String>,
                            deniedForeverP: ArrayList<String>
                        ) {
                            // 仅在相机和录音权限都已授予时继续
                            if (PLVFastPermission.hasPermission(
                                    activity,
                                    Manifest.permission.CAMERA
                                )
                                &&
                                PLVFastPermission.hasPermission(
                                    activity,
                                    Manifest.permission.RECORD_AUDIO
                                )
                            ) {
                                runnable.run()
                            }
                        }
                    })
        } else {
            runnable.run()
        }
    }

    private fun setTransparentStatusBar(activity: Activity) {
        val window = activity.window
        val decorView = window.decorView
        // These flags lay the content out under the status bar while keeping the layout stable as
        // system bars show or hide.
        val vis: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = vis
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set for the status bar color set on the next
        // line to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }


    /**
     * Only Chinese maps to the Chinese code; every other current language, including unknown ones,
     * maps to the English code passed to the SDK launches.
     */
    private fun getPLVLanguage(context: Context): String {
        return when (getCurrLang(context)) {
            Language.ZH -> Language.ZH.code
            else -> Language.EN.code
        }
    }
}
