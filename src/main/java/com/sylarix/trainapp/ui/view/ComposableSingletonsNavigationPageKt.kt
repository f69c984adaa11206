package com.sylarix.trainapp.ui.view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.sylarix.trainapp.ui.view.course.CourseDetail
import com.sylarix.trainapp.ui.view.home.tools.VehicleVideo
import com.sylarix.trainapp.ui.view.live.LiveReplay
import com.sylarix.trainapp.ui.view.login.ForgotPwd
import com.sylarix.trainapp.ui.view.train.TrainClassDetailMaterial
import okio.ByteString.Companion.decodeBase64
import kotlin.text.Charsets

/**
 * Each property holds one navigation destination's content lambda; the receiver and argument match
 * what a Compose navigation destination expects, so the types must stay in this form.
 */
object ComposableSingletonsNavigationPageKt {
    internal var lambda_1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { }

    internal var lambda_2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        ForgotPwd()
    }

    /**
     * requireNotNull throws if the back stack entry has no arguments bundle; getLong yields 0 when
     * "channelId" is absent.
     */
    internal var lambda_3: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val arguments = requireNotNull(it.arguments)
        LiveReplay(arguments.getLong("channelId"))
    }

    /**
     * Only the course code is read from the route; the three evaluation values are passed as their
     * own key names, not looked up.
     */
    internal var lambda_4: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val arguments = requireNotNull(it.arguments)
        val courseCode = arguments.getString("courseCode")
        CourseDetail(
            courseCode!!,
            teacherCode = null,
            satisfactionEvaluate = "satisfactionEvaluate",
            evaluateTimeStart = "evaluateTimeStart",
            evaluateTimeEnd = "evaluateTimeEnd"
        )
    }

    /**
     * courseCode, sourceFrom and sourceCode are required and throw if missing; teacherCode and the
     * evaluation fields may be null.
     */
    internal var lambda_5: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val arguments = requireNotNull(it.arguments)
        val sourceFrom = arguments.getString("sourceFrom")
        val sourceCode = arguments.getString("sourceCode")
        val courseCode = arguments.getString("courseCode")
        val teacherCode = arguments.getString("teacherCode")
        val satisfactionEvaluate = arguments.getString("satisfactionEvaluate")
        val evaluateTimeStart = arguments.getString("evaluateTimeStart")
        val evaluateTimeEnd = arguments.getString("evaluateTimeEnd")
        CourseDetail(
            courseCode!!,
            sourceFrom!!,
            sourceCode!!,
            teacherCode,
            satisfactionEvaluate,
            evaluateTimeStart,
            evaluateTimeEnd
        )
    }

    /**
     * Same required arguments as lambda_5, but the evaluation fields are fixed to their key names
     * instead of route values.
     */
    internal var lambda_6: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val arguments = requireNotNull(it.arguments)
        val sourceFrom = arguments.getString("sourceFrom")
        val sourceCode = arguments.getString("sourceCode")
        val courseCode = arguments.getString("courseCode")
        val teacherCode = arguments.getString("teacherCode")
        CourseDetail(
            courseCode!!,
            sourceFrom!!,
            sourceCode!!,
            teacherCode,
            "satisfactionEvaluate",
            "evaluateTimeStart",
            "evaluateTimeEnd"
        )
    }

    /**
     * Throws if programCode, fileType or fileUrl is missing, or if fileUrl is not valid Base64.
     */
    internal var lambda_7: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val arguments = requireNotNull(it.arguments)
        val programCode = arguments.getString("programCode")
        val fileType = arguments.getString("fileType")
        // The file URL is passed Base64-encoded in the route argument
        val fileUrl = arguments.getString("fileUrl")!!.decodeBase64()!!.string(Charsets.UTF_8)
        TrainClassDetailMaterial(programCode!!, fileType!!, fileUrl)
    }

    internal var lambda_8: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        VehicleVideo()
    }

    /**
     * Composable root that shows NavigationPage, with no arguments.
     */
    internal var lambda_9: @Composable () -> Unit = {
        NavigationPage()
    }
}
