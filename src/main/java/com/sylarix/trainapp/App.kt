/*
 * Sets up process-wide state at launch: construction loads the native library, then onCreate
 * stores the context, opens the data store, resets stale sessions, picks the server address, lets
 * files on the device override it, warns on root or emulator, and starts the live SDK. getDatabase
 * reads the shared context, so it must not run before onCreate.
 */
package com.sylarix.trainapp

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import android.webkit.WebView
import androidx.room.Room
import com.easefun.polyv.livecommon.module.config.PLVLiveSDKConfig
import com.lahm.library.EasyProtectorLib
import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.checkIsRoot
import com.sylarix.trainapp.common.isLogin
import com.sylarix.trainapp.common.logout
import com.sylarix.trainapp.common.restartApp
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.room.AppDataBase
import dagger.hilt.android.HiltAndroidApp
import java.io.File
import java.net.URL

@HiltAndroidApp(Application::class)
class App : Hilt_App() {

    @SuppressLint("StaticFieldLeak")
    companion object {

        lateinit var context: Context

        //网站根地址
        lateinit var baseUrl: String

        //调试包
        lateinit var debug: String

        @Volatile
        private var instance: AppDataBase? = null

        /**
         * Returns the cached instance if one is set; otherwise it builds one while holding the
         * companion's lock and publishes it through the volatile field. A schema version change
         * with no migration drops and recreates the tables, so stored rows are lost.
         */
        fun getDatabase() = instance ?: synchronized(this) {
            // 基于数据库锁定和同步应用程序上下文以确保仅初始化一个 AppDatabase 实例。
            Room.databaseBuilder(
                context.applicationContext,
                AppDataBase::class.java,
                "train.db"
            ).fallbackToDestructiveMigration() // 更新版本如果有变化
                .build().also {
                    instance = it
                }
        }
    }

    init {
        // Runs when the Application object is constructed, so the library is loaded before any
        // onCreate code runs.
        System.loadLibrary("native-lib")
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        // 默认是false
        debug = "false"

        //初始化数据存储
        TrainDataStore.init(applicationContext)

        //检验数据，如切服务器等
        validateData()

        //初始化服务器地址
        baseUrl = TrainDataStore.getStringData("SITE", "https://training.example")

        //加载调试信息
        loadDebugInfo()

        //验证环境安全
        validateEnvSecurity()

        //初始化直播 SDK
        PLVLiveSDKConfig.init(
            PLVLiveSDKConfig.Parameter(this)
                .isOpenDebugLog(false)
                .isEnableHttpDns(false)
        )

        //预加载
        WebView(this).destroy()
    }

    /**
     * 验证数据
     */
    private fun validateData() {
        // 未设置市场且已登录时,清数据并重启
        if (TrainDataStore.getStringData("MARKET", "") == "" && isLogin()) {
            // A logged-in user with no stored market loses all saved data, and the app restarts.
            TrainDataStore.clearAllData()
            restartApp()
        }

        //切换服务器地址
        if (TrainDataStore.getStringData("TRAIN_SERVER_URL", "") != "https://training.example" && isLogin()) {
            // Pins the stored server address to the fixed one and logs out, so a session begun
            // against another address is not kept.
            TrainDataStore.putSyncData("TRAIN_SERVER_URL", "https://training.example")
            logout(false)
        }
    }

    /**
     * 加载调试信息
     */
    private fun loadDebugInfo() {
        // runCatching swallows every failure, so a bad file name leaves baseUrl and debug
        // unchanged. The return below exits loadDebugInfo because runCatching is inline.
        runCatching {
            val dir = filesDir
            if (dir == null) return
            val debugDir = File(dir.absolutePath + "/com.sylarix.trainapp")
            if (debugDir.exists() && debugDir.listFiles() != null) {
                debugDir.listFiles()!!.forEach {
                    val debugConfig = it.name
                    // matches needs the whole name to fit, so only a file named exactly debug
                    // turns debug on.
                    if (debugConfig.matches("(debug)".toRegex())) {
                        App.debug = "true"
                        Log.i("DEBUG", "use debug: ${App.debug}")
                    }

                    if (debugConfig.matches("^http.*\$".toRegex())) {
                        val baseUrl = debugConfig.replace("-", ":").replace("_", "/")
                        URL(baseUrl)
                        App.baseUrl = baseUrl
                        Log.i("DEBUG", "use baseUrl: ${App.baseUrl}")
                    }
                }
            }
        }
    }

    /**
     * 验证环境安全
     */
    private fun validateEnvSecurity() {
        //检验是不是root机
        if (checkIsRoot()) {
            LogUtils.i("Security", "is root")
            //弹窗提示有安全隐患
            getString(R.string.security_tips_root).showToast()
        }

        //检验是不是模拟器
        EasyProtectorLib.checkIsRunningInEmulator(context) {
            LogUtils.i("Security", "emulatorInfo: $it")
            // Takes the single digit after "suspectCount = " in the library's report. If none is
            // found, the callback returns without a warning.
            val regex = Regex("suspectCount\\s=\\s(\\d)", RegexOption.MULTILINE)
                .find(it)
                ?.groupValues?.get(1) ?: return@checkIsRunningInEmulator
            if (regex.isEmpty() || regex.toInt() > 3) return@checkIsRunningInEmulator

            val imsi = System.getProperty("gsm.version.baseband")
            // An empty or missing baseband property adds one suspect. A count of 3 becomes 4 and
            // passes the > 3 test, so the warning shows; 3 with a baseband stays silent.
            val count = regex.toInt() + if (imsi.isNullOrEmpty()) 1 else 0
            if (count > 3) {
                LogUtils.i("Security", "is emulator")
                //弹窗提示有安全隐患
                getString(R.string.security_tips_emulator).showToast()
            }
        }.also {
            // The check's Boolean result triggers the same warning, independently of the callback.
            if (it) {
                LogUtils.i("Security", "is emulator")
                //弹窗提示有安全隐患
                getString(R.string.security_tips_emulator).showToast()
            }
        }
    }

}
