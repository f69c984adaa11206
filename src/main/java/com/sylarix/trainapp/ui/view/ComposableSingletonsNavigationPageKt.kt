package com.sylarix.trainapp.ui.view

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import com.sylarix.trainapp.ui.view.course.CourseDetail
import com.sylarix.trainapp.ui.view.home.tools.VehicleVideo
import com.sylarix.trainapp.ui.view.live.LiveReplay
import com.sylarix.trainapp.ui.view.login.ForgotPwd
import com.sylarix.trainapp.ui.view.train.TrainClassDetailMaterial
import okio.ByteString.Companion.decodeBase64
import kotlin.text.Charsets

/**
 * Route arguments of the destination being composed: NavHost provides each destination's
 * NavBackStackEntry as the LocalViewModelStoreOwner, so the page wrappers below read their
 * arguments from it.
 */
@Composable
internal fun routeArguments(): Bundle =
    (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments ?: Bundle.EMPTY

/**
 * "change-pwd": the forgot-password form, reached from Settings.
 */
@Composable
fun ChangePasswordPage() {
    ForgotPwd()
}

/**
 * "live-replay/{channelId}": the argument is declared as a string, so it is parsed here; a
 * missing or non-numeric id gives 0.
 */
@Composable
fun LiveReplayPage() {
    val arguments = routeArguments()
    LiveReplay(arguments.getString("channelId")?.toLongOrNull() ?: 0L)
}

/**
 * The three course-detail routes, told apart by the arguments present.
 * With only the course code the evaluation values are passed as their own key names, which
 * CourseDetail takes as "not given".
 * With all seven values, courseCode, sourceFrom and sourceCode are required and throw if
 * missing; teacherCode and the evaluation fields may be null.
 * With four values, the evaluation fields are fixed to their key names as above.
 */
@Composable
fun CourseDetailPage() {
    val arguments = routeArguments()
    val courseCode = arguments.getString("courseCode")
    if (!arguments.containsKey("sourceFrom")) {
        CourseDetail(
            courseCode!!,
            teacherCode = null,
            satisfactionEvaluate = "satisfactionEvaluate",
            evaluateTimeStart = "evaluateTimeStart",
            evaluateTimeEnd = "evaluateTimeEnd"
        )
        return
    }
    val sourceFrom = arguments.getString("sourceFrom")
    val sourceCode = arguments.getString("sourceCode")
    val teacherCode = arguments.getString("teacherCode")
    if (arguments.containsKey("satisfactionEvaluate")) {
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
    } else {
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
}

/**
 * "train-detail-material/{programCode}/{fileType}/{fileUrl}": fileType is declared as an
 * IntType argument. Throws if programCode or fileUrl is missing, or if fileUrl is not valid
 * Base64.
 */
@Composable
fun TrainMaterialPage() {
    val arguments = routeArguments()
    val programCode = arguments.getString("programCode")
    val fileType = arguments.getInt("fileType").toString()
    // The file URL is passed Base64-encoded in the route argument
    val fileUrl = arguments.getString("fileUrl")!!.decodeBase64()!!.string(Charsets.UTF_8)
    TrainClassDetailMaterial(programCode!!, fileType, fileUrl)
}

@Composable
fun VehicleVideoListPage() {
    VehicleVideo()
}
