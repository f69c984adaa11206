/*
 * Holds the state behind the login and account screens and runs the account calls around it:
 * choosing a site, loading a captcha, logging in, resetting a password with an emailed code,
 * reporting the device and errors, and prompting for app updates. Each server call goes through
 * UserService inside viewModelScope on the IO dispatcher. Results are written into Compose state
 * that the screens read, and failures are shown as toasts. The site choice is saved as MARKET and
 * SITE in TrainDataStore, after which the app restarts, so a captcha is requested only once a site
 * is stored. A successful login saves the token, the encrypted user name and, if remembered, the
 * encrypted password, and then sets isLogin to true.
 */
package com.sylarix.trainapp.ui.model

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.JsonParser
import com.sylarix.trainapp.App
import com.sylarix.trainapp.BuildConfig
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.AESCrypt
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.deviceInfoInline
import com.sylarix.trainapp.common.isLogin
import com.sylarix.trainapp.common.logout
import com.sylarix.trainapp.common.restartApp
import com.sylarix.trainapp.common.serverCodeToLanguage
import com.sylarix.trainapp.common.setLocale
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.service.CheckCodeResponse
import com.sylarix.trainapp.service.DeviceInfo
import com.sylarix.trainapp.service.EmailVerificationCode
import com.sylarix.trainapp.service.ErrorLog
import com.sylarix.trainapp.service.LatestVersion
import com.sylarix.trainapp.service.LoginInfo
import com.sylarix.trainapp.service.LoginVM
import com.sylarix.trainapp.service.ResetPasswordByEmail
import com.sylarix.trainapp.service.Site
import com.sylarix.trainapp.service.UserService
import com.sylarix.trainapp.ui.view.components.DialogState
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * The injected UserService carries every server call, and each field the screens read is Compose
 * state, so any change triggers recomposition.
 */
class UserInfoViewModel @Inject constructor(
    private val userService: UserService,
) : ViewModel() {

    /**
     * Name of the screen being shown. It starts at "login", and resetPwd sets it back to "login"
     * after a successful reset when nobody is logged in.
     */
    var page by mutableStateOf("login")

    /**
     * Read from the stored login flag at construction. Login sets it to true, and errorReport
     * skips the request while it is false.
     */
    val isLogin = mutableStateOf(isLogin());

    /**
     * The last captcha fetched. Its uuid is sent with login so the server can pair it with the
     * typed code, and every field stays empty until refreshCheckCode succeeds.
     */
    val checkCodeResponse: MutableState<CheckCodeResponse> =
        mutableStateOf(CheckCodeResponse(uuid = "", code = "", imgBytes = "", result = ""))

    /**
     * Loaded synchronously from storage. updateDeviceInfo takes trainCode from it.
     */
    val loginInfo = mutableStateOf(TrainDataStore.getSyncLoginData())

    /**
     * Market code and site URL of the stored site, read once when the model is created. selectSite
     * writes new values and then restarts the app, so these fields only see them on the next
     * launch. While site is empty, refreshCheckCode does nothing.
     */
    private var market by mutableStateOf(TrainDataStore.getStringData("MARKET", ""))
    private var site by mutableStateOf(TrainDataStore.getStringData("SITE", ""))

    var selectedSite by mutableStateOf<Site?>(null)
    var siteList by mutableStateOf(emptyList<Site>())

    /**
     * The update prompt stays hidden and cannot be closed by back or by tapping outside until
     * fetchLatestVersion finds a newer build. It relaxes both when the update is optional.
     */
    var updateDialog by mutableStateOf(
        DialogState<LatestVersion>(
            backClosable = false,
            maskClosable = false,
            title = App.context.getString(R.string.update_title),
            confirmText = App.context.getString(R.string.update_confirm),
            cancelText = App.context.getString(R.string.update_cancel),
        )
    )

    var username by mutableStateOf(TrainDataStore.getStringData("USER_NAME", "").let {
        // The stored user name is encrypted. An empty value is kept as it is, so decrypt only ever
        // receives stored data.
        if (it.isNotEmpty()) AESCrypt.decrypt(it)
        else it
    })
    var password by mutableStateOf(TrainDataStore.getStringData("PASSWORD", "").let {
        // Decrypted in the same way as the user name, and empty when no password was remembered.
        if (it.isNotEmpty()) AESCrypt.decrypt(it)
        else it
    })
    /**
     * Both flags are strings, "1" for on and "0" for off, which matches how login saves REM_PWD.
     */
    var remPwd by mutableStateOf(TrainDataStore.getStringData("REM_PWD", "0"))
    var isRead by mutableStateOf(TrainDataStore.getStringData("IS_READ", "0"))

    fun checkRemPwd() {
        // Any value other than "0" becomes "0", so an unexpected stored value resets to off.
        remPwd = if (remPwd == "0") "1" else "0"
    }

    fun checkIsRead() {
        isRead = if (isRead == "0") "1" else "0"
    }

    /**
     * Loads the site list, makes sure a stored site matches one of them, and only then asks for a
     * captcha.
     */
    fun getSiteList(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            // The result goes straight into siteList. If the call throws, the coroutine returns
            // and siteList keeps its previous value.
            siteList = try {
                userService.getSiteList()
            } catch (e: Exception) {
                LogUtils.e(this.javaClass.name, "get site list error", e)
                return@launch
            }

            if (siteList.isEmpty()) {
                // An empty list stops here, before any site is chosen or any captcha is requested.
                showToast(App.context.getString(R.string.login_site_empty))
                return@launch
            } else if (market.isEmpty() && siteList.isNotEmpty()) {
                // 使用第一个站点
                selectSite(context, siteList[0])
                // With no market stored yet, the first site is taken. selectSite saves it and
                // restarts the app.
                selectedSite = siteList[0]
            }

            if (selectedSite == null) {
                // Both the stored market code and the URL must match. For example, market "A" with
                // site "u1" only picks the entry that has both. If nothing matches, the first site
                // is chosen and stored, which also restarts the app.
                selectedSite = siteList.firstOrNull { it.marketCode == market && it.marketURL == site }

                if (selectedSite == null) { // 有可能的上次选择的站点不存在了，那么就这里依然需要切换
                    selectSite(context, siteList[0])
                }
            }

            // Reached once a stored site matches the list.
            refreshCheckCode()
        }
    }

    fun refreshCheckCode() {
        viewModelScope.launch(Dispatchers.IO) {
            // No captcha is requested while no site URL is stored.
            if (site.isEmpty()) {
                return@launch
            }

            try {
                val response = userService.getCheckCode()

                checkCodeResponse.value = response
            } catch (e: Exception) {
                LogUtils.e(this.javaClass.name, "get check code error", e)
                showToast(App.context.getString(R.string.login_getCheckCodeError))
            }
        }
    }

    /**
     * Choosing the site that is already selected does nothing. Otherwise the market and URL are
     * saved before the locale switch and the restart, so the relaunched app reads the new site.
     */
    fun selectSite(context: Context, site: Site) {
        if (site == selectedSite) {
            return
        }

        // 切换站点，更改API站点路径保存，重启
        TrainDataStore.putSyncData("MARKET", site.marketCode)
        TrainDataStore.putSyncData("SITE", site.marketURL)
        setLocale(context, site.marketLang.serverCodeToLanguage()) // 切换对应市场的语言
        restartApp()
    }

    /**
     * Runs three steps in order: the login call, a token check, then fetching user info, and only
     * after that saves anything. Every failure path shows a toast and refreshes the captcha so the
     * user gets a new one to type.
     */
    fun login(username: String, password: String, checkCode: String, remPwd: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val token = try {
                userService.login(
                    LoginVM(
                        username,
                        password,
                        checkCode,
                        checkCodeResponse.value.uuid
                    )
                )
            } catch (e: HttpException) {
                // The error body can only be read once here, so it is kept in a variable for both
                // the log and the parsing below.
                val errorBody = e.response()?.errorBody()?.string()

                LogUtils.e(this.javaClass.name, "login http error, body: $errorBody", e)

                // For 400 and 401, the server's "detail" text is shown when the body parses as a
                // JSON object holding a non-empty string. For example, {"detail":"wrong code"}
                // shows "wrong code". A missing, empty or unparsable body shows the
                // credential-error text instead, and any other status shows the general login
                // error.
                if (e.code() == 401 || e.code() == 400) {
                    val jsonObject =
                        if (errorBody.isNullOrEmpty()) null else runCatching {
                            JsonParser().parse(errorBody).asJsonObject
                        }.getOrNull()

                    val detail = runCatching { jsonObject?.get("detail")?.asString }.getOrNull()
                    if (!detail.isNullOrEmpty()) {
                        showToast(detail)
                    } else {
                        showToast(App.context.getString(R.string.login_credentialError))
                    }
                } else {
                    showToast(App.context.getString(R.string.login_loginError))
                }

                refreshCheckCode()
                return@launch
            } catch (e: Exception) {
                LogUtils.e(this.javaClass.name, "login error", e)
                showToast(App.context.getString(R.string.login_loginError))
                refreshCheckCode()
                return@launch
            }

            // A response that arrives without an access token is treated as a failed login.
            if (token.access_token.isNullOrEmpty()) {
                LogUtils.e(this.javaClass.name, "login error, body: $token")

                showToast(App.context.getString(R.string.login_loginError))

                refreshCheckCode()
                return@launch
            }

            LogUtils.i(this.javaClass.name, "login success")

            // User info is fetched before anything is saved, so if this fails no login state is
            // stored.
            val loginInfo2 = try {
                userService.userInfo()
            } catch (e: Exception) {
                LogUtils.e(this.javaClass.name, "login user info error", e)
                showToast(App.context.getString(R.string.login_loginError))
                refreshCheckCode()
                return@launch
            }

            TrainDataStore.saveStringData("LOGIN_STATE", "1")
            TrainDataStore.saveStringData("TOKEN", token.access_token)
            // Saves the username parameter, not the field. When remPwd is anything but "1", the
            // saved password and the remember flag are deleted.
            TrainDataStore.saveStringData("USER_NAME", AESCrypt.encrypt(username))
            if (remPwd != "1") {
                TrainDataStore.deleteStringData("PASSWORD")
                TrainDataStore.deleteStringData("REM_PWD")
            } else {
                TrainDataStore.saveStringData("PASSWORD", AESCrypt.encrypt(password))
                TrainDataStore.saveStringData("REM_PWD", remPwd)
            }
            TrainDataStore.putLoginData(loginInfo2)

            // Screen state changes only after storage is written.
            this@UserInfoViewModel.loginInfo.value = loginInfo2
            this@UserInfoViewModel.isLogin.value = true

            // Messaging auto-init is switched on only after a complete login.
            Firebase.messaging.isAutoInitEnabled = true
        }
    }

    /**
     * Fetches the profile again, then updates both storage and the shown state.
     */
    fun updateLoginInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            val loginInfo2 = userService.userInfo()
            TrainDataStore.putLoginData(loginInfo2)
            loginInfo.value = loginInfo2
        }
    }

    /**
     * Keeps the running resend timer so that onCleared can cancel it.
     */
    var countDownTimeout: CountDownTimer? = null;

    override fun onCleared() {
        super.onCleared()

        countDownTimeout?.cancel()
    }

    /**
     * Seconds left before another code can be sent, where 0 means sending is allowed.
     */
    var sendCountDown by mutableIntStateOf(0)
    var cancelPermission by mutableStateOf(false)
    /**
     * The 60-second lock starts before the request is sent, so repeated taps are refused even
     * while the request is still pending. The username field is used as the email address.
     */
    fun sendEmailVerificationCode() {
        if (sendCountDown > 0) {
            showToast(App.context.getString(R.string.login_forget_password_send_frequently))
            return
        }

        sendCountDown = 60

        // The timer runs for 60000 ms and ticks every 1000 ms. Each tick subtracts one, giving 60,
        // 59 and so on. Reaching 0 cancels the timer, and onFinish also sets the counter to 0.
        countDownTimeout = object : CountDownTimer(sendCountDown * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                sendCountDown -= 1
                if (sendCountDown <= 0) {
                    sendCountDown = 0

                    countDownTimeout?.cancel()
                }
            }

            override fun onFinish() {
                sendCountDown = 0
            }

        }.start()

        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                userService.sendEmailVerificationCode(EmailVerificationCode(email = username))
            } catch (e: Exception) {
                LogUtils.e(this.javaClass.name, "send email verification code error", e)
                showToast(App.context.getString(R.string.login_forget_password_code_sent_error))
                return@launch
            }

            if (result.isSuccess) {
                // A message from the server is shown first, and the local text is used only when
                // there is none.
                showToast(
                    result.msg
                        ?: App.context.getString(R.string.login_forget_password_code_sent)
                )
            } else {
                showToast(
                    result.msg
                        ?: App.context.getString(R.string.login_forget_password_code_sent_error)
                )
            }
        }
    }

    /**
     * Resets the password with the emailed code, again using the username as the email. An
     * exception is only logged and shows no toast.
     */
    fun resetPwd(checkCode: String, newPwd: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                userService.resetPasswordByEmail(
                    ResetPasswordByEmail(
                        email = username,
                        newPassword = newPwd,
                        verificationCode = checkCode
                    )
                )
            } catch (e: Exception) {
                LogUtils.e(this.javaClass.name, "reset password error", e)
                return@launch
            }

            if (result.isSuccess) {
                showToast(
                    result.msg
                        ?: App.context.getString(R.string.login_forget_password_modified_successfully_login_in_again)
                )
                // Clearing the countdown lets a new code be sent right away. Then a logged-in user
                // is logged out, and anyone else is sent back to the login page.
                sendCountDown = 0

                if (isLogin.value) {
                    logout();
                } else {
                    page = "login"
                }
            } else {
                // A failed reset shows something only if the server sent a message.
                result.msg?.let {
                    showToast(it)
                }
            }
        }
    }

    /**
     * Sends the trainCode of the stored profile with device details. deviceState defaults to "1"
     * and the push token to empty. The callback runs on the IO thread after the call, whether it
     * succeeded or failed.
     */
    fun updateDeviceInfo(
        deviceState: String = "1",
        token: String = "",
        callback: () -> Unit = {}
    ) {
        LogUtils.i(this.javaClass.name, "updateDeviceInfo: $deviceState, $token")

        viewModelScope.launch(Dispatchers.IO) {
            try {
                userService.updateDeviceInfo(
                    DeviceInfo(
                        trainCode = loginInfo.value.sys_student.trainCode,
                        deviceState = deviceState,
                        deviceDetail = deviceInfoInline(),
                        pushToken = token
                    )
                )
            } catch (e: Exception) {
                LogUtils.w(this.javaClass.name, "updateDeviceInfo error", e)
            }

            callback()
        }
    }

    /**
     * The callback runs on both paths. When nobody is logged in, it runs at once on the caller's
     * thread and no request is made.
     */
    fun errorReport(errorLog: ErrorLog, callback: () -> Unit = {}) {
        if (!isLogin.value) {
            callback()
            return
        }

        viewModelScope.launch(Dispatchers.IO) {
            try {
                userService.errorReport(errorLog)
            } catch (e: Exception) {
                LogUtils.w(this.javaClass.name, "errorReport failed", e)
            }

            callback()
        }
    }

    /**
     * Asks the server for the latest version and opens the dialog only when its versionCode is
     * higher than the installed BuildConfig.VERSION_CODE. A failed fetch is only logged.
     */
    fun fetchLatestVersion() {
        viewModelScope.launch(Dispatchers.IO) {
            val version = try {
                userService.getLatestVersion()
            } catch (e: Exception) {
                LogUtils.w(this.javaClass.name, "fetch latest version error", e)
                return@launch
            }

            LogUtils.i(this.javaClass.name, version.toString())

            if (version.isSuccess) {
                LogUtils.i(this.javaClass.name, "success")

                version.data?.let { latestVersion ->
                    LogUtils.i(this.javaClass.name, "not null")

                    if (latestVersion.versionCode > BuildConfig.VERSION_CODE) {
                        LogUtils.i(this.javaClass.name, "latestVersion.versionCode > BuildConfig.VERSION_CODE")

                        // The update is optional only when the installed build is at least
                        // minimumVersion. For example, installed 10 with minimum 12 cannot be
                        // dismissed: back and outside taps are disabled, and cancel exits the
                        // process. Installed 12 with minimum 12 can be closed.
                        val cancelable = BuildConfig.VERSION_CODE >= latestVersion.minimumVersion

                        updateDialog = updateDialog.copy(
                            visible = true,
                            onConfirm = {
                                if (latestVersion.updateBranch == "url") {
                                    val intent = Intent(Intent.ACTION_VIEW).apply {
                                        data = Uri.parse(latestVersion.newVersionPath)
                                        // The flag is needed because the activity is started from
                                        // the application context rather than from an Activity.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    }
                                    App.context.startActivity(intent)
                                } else if (latestVersion.updateBranch == "store") {
                                    // "url" opens newVersionPath in a viewer and "store" goes to
                                    // the store listing. Any other branch value does nothing.
                                    redirectToGooglePlay(this)
                                }
                            },
                            onDismiss = {
                                if (!cancelable) { // 强制更新时取消即退出
                                    exitProcess(0)
                                } else {
                                    updateDialog = updateDialog.copy(visible = false)
                                }
                            },
                            backClosable = cancelable,
                            maskClosable = cancelable,
                            data = latestVersion
                        )
                    }
                }
            }
        }
    }

    /**
     * First tries the Play Store app by its package name. If that start throws, the error is
     * reported and the same intent is tried again without a package, so any app that handles the
     * link can open it. A second failure is reported as well. The scope is used only for the log
     * tag.
     */
    private fun redirectToGooglePlay(scope: CoroutineScope) {
        val googlePlayUrl =
            "https://play.google.com/store/apps/details?id=${App.context.packageName}"
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(googlePlayUrl)
            setPackage("com.android.vending") // 指定使用Google Play Store打开
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        kotlin.runCatching {
            App.context.startActivity(intent)
        }.onFailure {
            LogUtils.e(scope.javaClass.name, "redirect google play failed", it)
            errorReport(ErrorLog(it ?: Exception("redirect google error")))

            intent.setPackage(null)

            kotlin.runCatching {
                App.context.startActivity(intent)
            }.onFailure {
                LogUtils.e(scope.javaClass.name, "redirect browser failed", it)
                errorReport(ErrorLog(it ?: Exception("redirect browser error")))
            }
        }
    }
}
