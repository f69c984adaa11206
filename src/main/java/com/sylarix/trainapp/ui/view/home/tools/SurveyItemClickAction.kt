/*
 * Turns a survey item's exam state into a click callback: it opens an analysis or detail route
 * built from the paper and exam codes, or shows a toast when the survey has not begun or has
 * expired.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.navigation.NavHostController
import com.google.gson.internal.bind.util.ISO8601Utils
import com.sylarix.trainapp.App
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.showToast
import com.sylarix.trainapp.service.SurveyItem
import java.text.ParsePosition
import java.util.Date

internal class SurveyItemClickAction(
    private val surveyItem: SurveyItem,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        val currentTime = Date().time
        // The begin time is parsed on every click whatever the state, so an unparseable value
        // throws before any branch runs.
        val startTime = ISO8601Utils.parse(surveyItem.examBeginTime, ParsePosition(0)).time
        // A state other than these three makes the click do nothing.
        if (surveyItem.examState == "02") {
            navController.navigate("mobile-survey-analysis/${surveyItem.testPaperCode}/${surveyItem.examCode}")
        } else if (surveyItem.examState == "01") {
            if (startTime > currentTime) {
                App.context.getString(R.string.survey_not_start).showToast()
            } else navController.navigate("mobile-survey-detail/${surveyItem.testPaperCode}/${surveyItem.examCode}")
        } else if (surveyItem.examState == "10") {
            App.context.getString(R.string.survey_expired).showToast()
        }
    }
}
