/*
 * Top-level helpers for a training app. They format and compare ISO-8601 time strings, log out and
 * restart the app, copy text to the clipboard, add Compose click and shimmer modifiers, build a
 * device summary, and map exam state codes to text, colors and permission checks. Most date
 * helpers parse their strings with Gson's ISO8601Utils, then compare them with a fresh `Date()`
 * taken at call time, so the results depend on the current clock. The formatters take their locale
 * from `getCurrLang(App.context)`. The session helpers share the LOGIN_STATE and TOKEN entries in
 * TrainDataStore, and `logout` always ends in `restartApp`, which kills the process.
 */
package com.sylarix.trainapp.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import com.google.gson.internal.bind.util.ISO8601Utils
import com.sylarix.trainapp.App
import com.sylarix.trainapp.MainActivity
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.event.DeviceInfoEvent
import com.sylarix.trainapp.common.event.FlowEventBus
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.theme.FINISHED
import com.zj.shimmer.ShimmerConfig
import com.zj.shimmer.shimmer
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.system.exitProcess

fun formatTimestamp(
    timestamp: Long,
    pattern: String = App.context.getString(R.string.date_time_format1),
    timeZone: TimeZone = TimeZone.getTimeZone("GMT+8")
): String {
    // Unlike the other formatters, this one defaults to the fixed zone GMT+8 rather than the
    // device zone, so the same instant reads the same on every device unless a zone is passed.
    val date = Date(timestamp)
    val format = SimpleDateFormat(pattern, getCurrLang(App.context).locale)
    format.timeZone = timeZone
    return format.format(date)
}


fun formatTime(diffSeconds: Long?): String {
    if (diffSeconds == null) return "00:00"
    // HH:MM:SS
    val hours = diffSeconds / 3600
    // Example: 3725 s gives hours 1, minutes (3725 % 3600) / 60 = 2, seconds 5, so the result is
    // "01:02:05". Hours are not capped, so 100 hours prints as "100:…".
    val minutes = (diffSeconds % 3600) / 60
    val seconds = diffSeconds % 60
    return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds)
}

fun formatMinutes(diffSeconds: Long?): String {
    if (diffSeconds == null) return "00:00"
    // MM:SS，小时折算为分钟
    val hours = diffSeconds / 3600
    // Whole hours are folded back into minutes. Example: 3725 s gives 2 + 1 * 60 = 62 minutes and
    // 5 seconds, so the result is "62:05".
    val minutes = (diffSeconds % 3600) / 60 + (hours * 60)
    val seconds = diffSeconds % 60
    return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds)
}

/**
 * Returns end minus start in milliseconds, which is negative when the end comes first. Either null
 * gives 0, which `durationFormat` then shows as "00:00:00".
 */
fun durationMillis(startTime: String?, endTime: String?): Long {
    return if (startTime == null || endTime == null) {
        0
    } else {
        startTime.let {
            val startDate = ISO8601Utils.parse(it, ParsePosition(0))
            val endDate = ISO8601Utils.parse(endTime, ParsePosition(0))
            val duration = endDate.time - startDate.time
            duration
        }
    }
}


fun durationSeconds(startTime: String?, endTime: String?): Long {
    return durationMillis(startTime, endTime) / 1000
}

fun durationFormat(startTime: String?, endTime: String?): String {
    return formatTime(durationSeconds(startTime, endTime))
}


/**
 * 使用字符串类型的dateTimeString解析日期，并返回指定格式的字符串。
 *
 * @param  dateTimeString 日期字符串
 * @param  outputFormatPattern 返回的日期格式
 * @return 返回指定格式的字符串
 */
fun convertDateFormat(dateTimeString: String?, outputFormatPattern: String): String {
    // A null input returns "", and an empty input comes back unchanged. An empty pattern returns
    // the input as it is, without parsing it.
    if (dateTimeString.isNullOrEmpty() || outputFormatPattern.isEmpty()) return dateTimeString ?: ""
    val date = ISO8601Utils.parse(dateTimeString, ParsePosition(0))
    // No zone is set, so output is in the JVM default zone, not the GMT+8 used by
    // `formatTimestamp`.
    val outputDateFormat = SimpleDateFormat(outputFormatPattern, getCurrLang(App.context).locale)
    return outputDateFormat.format(date)
}

/**
 * 使用字符串类型的日期解析日期，并返回指定格式的字符串。
 *
 * @param  outputFormatPattern 返回的日期格式
 * @return 返回指定格式的字符串
 */
fun String?.formatDate(outputFormatPattern: String): String {
    return convertDateFormat(this, outputFormatPattern)
}

fun formatDateDuration1(startTime: String?, endTime: String?): String {
    if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) return ""
    val startDate = ISO8601Utils.parse(startTime, ParsePosition(0))
    val endDate = ISO8601Utils.parse(endTime, ParsePosition(0))
    return formatDateDuration1(startDate, endDate)
}

/**
 * Picks the shortest form that stays clear. Same calendar day in the current year gives "MM/dd
 * HH:mm - HH:mm". Same year as now, on different days, gives "MM/dd HH:mm - MM/dd HH:mm". Anything
 * else gives full dates with the year. Year, month and day are read in the default zone.
 */
fun formatDateDuration1(startDate: Date, endDate: Date): String {
    val now = Date()
    val fullDateFormatter =
        SimpleDateFormat("yyyy/MM/dd HH:mm", getCurrLang(App.context).locale)
    val shortDateFormatter =
        SimpleDateFormat("MM/dd HH:mm", getCurrLang(App.context).locale)
    val timeFormatter =
        SimpleDateFormat("HH:mm", getCurrLang(App.context).locale)

    return when {
        startDate.year == now.year && startDate.year == endDate.year &&
            startDate.month == endDate.month && startDate.date == endDate.date -> {
            "${shortDateFormatter.format(startDate)} - ${timeFormatter.format(endDate)}"
        }

        startDate.year == endDate.year && startDate.year == now.year -> {
            "${shortDateFormatter.format(startDate)} - ${shortDateFormatter.format(endDate)}"
        }

        else -> {
            "${fullDateFormatter.format(startDate)} - ${fullDateFormatter.format(endDate)}"
        }
    }
}


fun formatDateDuration2(startTime: String?, endTime: String?): String {
    if (startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) return ""
    val startDate = ISO8601Utils.parse(startTime, ParsePosition(0))
    val endDate = ISO8601Utils.parse(endTime, ParsePosition(0))
    val now = Date()
    val fullDateFormatter =
        SimpleDateFormat("yyyy/MM/dd", getCurrLang(App.context).locale)
    val shortDateFormatter =
        SimpleDateFormat("MM/dd", getCurrLang(App.context).locale)
    return when {
        // A range that starts and ends on the same day of the current year is shown as the whole
        // day. The fixed "00:00 - 23:59" is printed whatever the real times are.
        startDate.year == now.year && startDate.year == endDate.year &&
            startDate.month == endDate.month && startDate.date == endDate.date -> {
            "${shortDateFormatter.format(startDate)} 00:00 - 23:59"
        }

        startDate.year == endDate.year && startDate.year == now.year -> {
            "${shortDateFormatter.format(startDate)} - ${shortDateFormatter.format(endDate)}"
        }

        else -> {
            "${fullDateFormatter.format(startDate)} - ${fullDateFormatter.format(endDate)}"
        }
    }
}

fun formatDate3(time: String?): String {
    if (time.isNullOrEmpty()) return ""
    val startDate = ISO8601Utils.parse(time, ParsePosition(0))
    return formatDate3(startDate)
}

/**
 * The year is dropped only when the date falls in the current year. Example: a date from the year
 * before now prints as "yyyy/MM/dd HH:mm".
 */
fun formatDate3(date: Date): String {
    val now = Date()
    val fullDateFormatter =
        SimpleDateFormat("yyyy/MM/dd HH:mm", getCurrLang(App.context).locale)
    val shortDateFormatter =
        SimpleDateFormat("MM/dd HH:mm", getCurrLang(App.context).locale)
    return when {
        date.year == now.year -> {
            shortDateFormatter.format(date)
        }

        else -> {
            fullDateFormatter.format(date)
        }
    }
}

fun formatDate4(time: String?): String {
    if (time.isNullOrEmpty()) return ""
    val startDate = ISO8601Utils.parse(time, ParsePosition(0))
    return formatDate4(startDate)
}

/**
 * Same year rule as `formatDate3`, but without the time of day.
 */
fun formatDate4(date: Date): String {
    val now = Date()
    val fullDateFormatter =
        SimpleDateFormat("yyyy/MM/dd", getCurrLang(App.context).locale)
    val shortDateFormatter =
        SimpleDateFormat("MM/dd", getCurrLang(App.context).locale)
    return when {
        date.year == now.year -> {
            shortDateFormatter.format(date)
        }

        else -> {
            fullDateFormatter.format(date)
        }
    }
}

fun String?.untilNow(): String {
    if (this.isNullOrEmpty()) return ""
    val startDate = ISO8601Utils.parse(this, ParsePosition(0))
    val now = Date()
    val diff = now.time - startDate.time
    // Each unit is a truncated whole count of the same difference, and the `when` below uses the
    // largest non-zero one. Example: 90 minutes ago gives days 0 and hours 1, so the hours string
    // is used with "1". Under one minute falls to the "just now" string. A start time in the
    // future gives negative counts, which are still non-zero.
    val diffMinutes = diff / (60 * 1000)//分钟
    val diffHours = diff / (60 * 60 * 1000)//小时
    val diffDays = diff / (24 * 60 * 60 * 1000)//天
    val desc = when {
        diffDays != 0L -> {
            App.context.getString(R.string.course_lastLearn_day, "$diffDays")
        }

        diffHours != 0L -> {
            App.context.getString(R.string.course_lastLearn_hours, "$diffHours")
        }

        diffMinutes != 0L -> {
            App.context.getString(R.string.course_lastLearn_minutes, "$diffMinutes")
        }

        else -> {
            App.context.getString(R.string.course_lastLearn_just)
        }
    }
    return desc
}


/**
 * The default value of `isLogin` is read when the call is made, before the body sets LOGIN_STATE
 * to "0", so it reflects the state from before logout.
 */
fun logout(isLogin: Boolean = com.sylarix.trainapp.common.isLogin()) {
    //更新本地登录状态
    TrainDataStore.putSyncData("LOGIN_STATE", "0")
    //清除用户信息, 重启应用
    if (isLogin) {//如果是登录状态, 通知服务器
        // When logged in, the token, cookies and push token are cleared, and the app restarted,
        // only inside the `onError` callback handed to the event. `addOnCompleteListener` fires
        // whether `deleteToken` succeeds or fails, so the restart still happens.
        FlowEventBus.post(DeviceInfoEvent(deviceState = "0", onError = {
            TrainDataStore.deleteStringData("TOKEN")
            TrainDataStore.clearAllCookie()
            //停止推送
            Firebase.messaging.isAutoInitEnabled = false
            Firebase.messaging.deleteToken().addOnCompleteListener {
                //重启, 更新token
                restartApp()
            }

        }))
    } else {//不是登录状态, 清除本地信息, 重启应用
        TrainDataStore.deleteStringData("TOKEN")
        TrainDataStore.clearAllCookie()
        restartApp()
    }
}

/**
 * Only the stored value "1" counts as logged in. A missing key defaults to "0".
 */
fun isLogin(): Boolean {
    return TrainDataStore.getStringData(
        "LOGIN_STATE", "0"
    ) == "1"
}

fun restartApp() {
    val intent = Intent(App.context, MainActivity::class.java)
    // Starting an activity from the application context needs NEW_TASK. CLEAR_TASK drops the old
    // back stack, so `MainActivity` starts fresh.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
    App.context.startActivity(intent)
    // Kills the current process right after the start request, so nothing after a `restartApp`
    // call runs.
    exitProcess(0)
}

/**
 * The JVM name keeps this function from clashing with the extension below, since both would
 * compile to a static `copyToClipboard(String, String)`.
 */
@JvmName("copyTextToClipboard")
fun copyToClipboard(
    text: String,
    tips: String? = App.context.getString(R.string.global_copy_to_clipboard),
) = text.copyToClipboard(tips)

fun String.copyToClipboard(
    tips: String? = App.context.getString(R.string.global_copy_to_clipboard),
) {
    val clipboard = App.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("label", this)
    clipboard.setPrimaryClip(clip)
    // Pass null or "" as `tips` to copy without showing a toast.
    if (!tips.isNullOrEmpty()) {
        tips.showToast()
    }
}


/**
 * 加载动画
 */
fun Modifier.loading(
    visible: Boolean, config: ShimmerConfig = ShimmerConfig(),
): Modifier {
    // When `visible` is false, the modifier is still applied. What it draws is left to `shimmer`.
    return shimmer(visible, config)
}

/**
 * 无波纹的点击事件
 * @param enabled  是否可以点击
 * @param role  表示与此可组合可点击相对应的用户界面元素类型。
 * @param onClick 点击事件
 */
fun Modifier.noFbClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier =
    this.clickable(
        onClick = onClick,
        interactionSource = MutableInteractionSource(),
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role
    )

/**
 * A missing start or end counts as expired.
 */
fun isExpired(startTime: String?, endTime: String?): Boolean {
    return if (startTime == null || endTime == null) {
        true
    } else {
        val endDate = ISO8601Utils.parse(endTime, ParsePosition(0))
        isExpired(ISO8601Utils.parse(startTime, ParsePosition(0)), endDate)
    }
}

fun isExpired(startTime: Date?, endTime: Date?): Boolean {
    return if (startTime == null || endTime == null) {
        true
    } else {
        val date = Date()
        // `after` and `before` are strict comparisons, so a time exactly equal to the start or the
        // end still counts as not expired.
        date.after(endTime) || date.before(startTime)
    }
}

/**
 * Parse errors from ISO8601Utils are passed on to the caller, as the annotation declares. A null
 * time gives UNKNOWN instead.
 */
@Throws(ParseException::class)
fun inTime(startTime: String?, endTime: String?): InTimeRange {
    return if (startTime == null || endTime == null) {
        InTimeRange.UNKNOWN
    } else {
        val endDate = ISO8601Utils.parse(endTime, ParsePosition(0))
        val startDate = ISO8601Utils.parse(startTime, ParsePosition(0))
        val now = Date()

        when {
            now.after(endDate) -> InTimeRange.AFTER
            // AFTER is tested first. At the exact start instant `now.after(startDate)` is false,
            // so the result is BEFORE.
            now.after(startDate) && now.before(endDate) -> InTimeRange.DURING
            else -> InTimeRange.BEFORE
        }
    }
}


fun deviceInfo(): String {
    // One line each for the build label, the maker, brand, model and incremental build, the
    // Android release and API level, and the installer package name.
    return "V1.7.26-20250327" + "\n" + Build.MANUFACTURER + " " + Build.BRAND + " " + Build.MODEL + " " + Build.VERSION.INCREMENTAL + "\n" + "Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT + "\n" + App.context.packageManager.getInstallerPackageName(
        App.context.packageName
    )
}

fun deviceInfoInline(): String {
    // Gives the same text as `deviceInfo` on one line. Example: "a\nb\nc" becomes "a, b, c".
    return deviceInfo().replace("\n", ", ")
}

fun hasDisplayableContent(html: String?): Boolean {
    return if (html.isNullOrEmpty()) {
        false
    } else {
        // Any element pair with text counts, over line breaks too: "<p> </p><p>x</p>" gives true.
        val regex = "<[^>]*>(.*?)</[^>]*>".toRegex(RegexOption.DOT_MATCHES_ALL)
        regex.findAll(html).any { it.groupValues[1].trim().isNotEmpty() }
    }
}


/**
 * Both null and any code not listed fall back to the same text as "01".
 */
fun getExamStateTextDesc(examResult: String?): String {
    return when (examResult) {
        "00" -> App.context.getString(R.string.train_detail_stage_not_started)
        "01" -> App.context.getString(R.string.exam_notExam)
        "02" -> App.context.getString(R.string.train_task_state_exam_finished)
        "03" -> App.context.getString(R.string.exam_state_notpass)
        "05" -> App.context.getString(R.string.tasks_exam_marking)
        "09" -> App.context.getString(R.string.train_task_state_exam_retake)
        "10" -> App.context.getString(R.string.train_task_state_exam_expired)

        else -> App.context.getString(R.string.exam_notExam)

    }
}

fun getExamStateTextDesc(
    examResult: String?,
    beginTime: String?,
    endTime: String?,
    isFinish: String?,
): String {

    // Each time is parsed only when it is present. A null time does not restrict the result, while
    // a malformed one makes the parse fail.
    val date = Date()
    val startTime = beginTime?.let { ISO8601Utils.parse(it, ParsePosition(0)) }
    val overTime = endTime?.let { ISO8601Utils.parse(it, ParsePosition(0)) }
    // Expiry outranks the not-started check unless isFinish is "4", so an exam whose end has
    // passed still shows its result text when isFinish is "4". A missing time does not restrict.
    return if (overTime != null && date.after(overTime) && isFinish != "4") {
        App.context.getString(R.string.train_task_state_exam_expired)
    } else if (startTime != null && date.before(startTime)) {
        App.context.getString(R.string.train_list_tab_not_started)
    } else {
        getExamStateTextDesc(examResult)
    }
}

/**
 * The codes here match those in `getExamStateTextDesc`. "00" and "01" share a color, and null or
 * unlisted codes get light gray.
 */
fun getExamStateIconColor(examResult: String?): Color {
    return when (examResult) {
        "00", "01" -> {
            Color(0xFFACACAC)
        }

        "02" -> FINISHED

        "03" -> {
            Color.Red
        }

        "05" -> {
            Color(0xFFFFB11D)
        }

        "09" -> {
            Color(0xFF33B8EB)
        }

        "10" -> {
            Color(0xFFC40FCB)
        }

        else -> Color.LightGray
    }
}

/**
 * Returns true only when the current time is inside every window that is given. Otherwise it shows
 * a toast and returns false, so callers can simply gate on the result.
 */
fun checkExamTime(
    beginTime: String?,
    endTime: String?,
    dueStartTimes: String,
): Boolean {
    val date = Date()
    var checkExam : Boolean = false
    val startTime = beginTime?.let { ISO8601Utils.parse(it, ParsePosition(0)) }
    val overTime = endTime?.let { ISO8601Utils.parse(it, ParsePosition(0)) }
    val startTimes = try {
        // `dueStartTimes` must match this exact UTC pattern with a literal 'Z'. Any parse failure,
        // including an empty string, gives null, and that check is then skipped rather than
        // failing.
        val formatter = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.getDefault()
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }
        formatter.parse(dueStartTimes)
    } catch (e: Exception) {
        null
    }
    // Before the program's start (dueStartTimes), as before beginTime, the exam has not begun; a
    // missing time does not restrict.
    val notStarted = startTimes?.let { date.before(it) } == true
    // The not-begun case is checked before the over case. If both apply, only the "not begun"
    // toast shows.
    if (notStarted || startTime != null && date.before(startTime)) {
        App.context.getString(R.string.train_class_task_not_begin).showToast()
    } else if (overTime != null && date.after(overTime)) {
        App.context.getString(R.string.train_class_task_is_over).showToast()
    } else {
        checkExam = true
    }
    LogUtils.d("Utils", "===>>>> checkExamTime  checkExam:$checkExam")
    return checkExam
}

fun checkExamState(
    examState: String?,
): Boolean {
    LogUtils.d("Utils", "===>>>> checkExamState  examState:$examState")
    var checkExam = false
    // Only "10" and "00" block, each with its own toast. Every other value, null included, returns
    // true.
    if (examState == "10") {
        App.context.getString(R.string.train_class_task_is_over).showToast()
    } else if (examState == "00") {
        App.context.getString(R.string.train_class_task_not_begin).showToast()
    } else {
        checkExam = true
    }

    return checkExam
}
