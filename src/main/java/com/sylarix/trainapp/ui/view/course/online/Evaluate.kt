/*
 * Shows the evaluations of the current course. Evaluate takes the course from the detail view
 * model, starts loading recommended courses, passes the course code to the evaluation view model,
 * and pages through that model's evaluations. EvaluateShow draws each evaluation from the answers
 * parsed out of its JSON content: star ratings for "score5" answers, then text for "input"
 * answers, then a divider.
 */
package com.sylarix.trainapp.ui.view.course.online

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.google.gson.Gson
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.CourseEvaluate
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.model.CourseEvaluateViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.StarRatingScreen

@Composable
fun Evaluate(){
    val detailViewModel: CourseDetailViewModel = hiltViewModel()
    val courseEvaluateViewModel: CourseEvaluateViewModel = hiltViewModel()
    // The course is read during composition; the effect below uses the course code that is current
    // when the effect starts.
    val courseDetailInfo = detailViewModel.courseDetailInfo
    // Keyed on Unit, so these calls run when Evaluate first enters composition and not on
    // recomposition; a later change of the course does not repeat them.
    LaunchedEffect(Unit) {
        detailViewModel.getRecommendCourses(courseDetailInfo.courseCode)
        courseEvaluateViewModel.setObjectCode(courseDetailInfo.courseCode)
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 15.dp,end = 15.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text(modifier = Modifier.padding(top=11.dp,bottom = 10.dp), fontSize = 16.sp, fontWeight = FontWeight.Bold, text = stringResource(R.string.all_evaluate))
        Column(modifier = Modifier
            .background(
                MaterialTheme.colorScheme.onPrimary,
                shape = RoundedCornerShape(size = 5.dp)
            )
            .fillMaxWidth(fraction = 1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Each evaluation from the paged view model is drawn with its parsed answers; the
            // lambda ignores its first and third arguments.
            PagedList(viewModel = courseEvaluateViewModel) { _, item, _ ->
                EvaluateShow(evaluateList = item.evaluateList())
            }
        }
    }
}
/**
 * The answers of one evaluation arrive as a JSON array in content; an empty or unreadable content
 * gives no answers.
 */
private fun CourseEvaluate.evaluateList(): List<EvaluateItem> =
    runCatching { Gson().fromJson(content, Array<EvaluateItem>::class.java)?.toList() }.getOrNull() ?: emptyList()

@Composable
fun EvaluateShow(evaluateList:List<EvaluateItem>){

    Column(modifier = Modifier
        .background(
            MaterialTheme.colorScheme.onPrimary,
            shape = RoundedCornerShape(size = 5.dp)
        )
        .fillMaxWidth(fraction = 1f).padding(start = 13.dp,end = 13.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Answers whose feedbackMethod is neither "input" nor "score5" are not shown.
        val evaluate = evaluateList.filter { it.feedbackMethod=="input" }
        val start=evaluateList.filter { it.feedbackMethod=="score5" }
        // Star answers always come before text answers, whatever their order in the content; for
        // example, answers [input, score5] show the stars first, then the text.
        start.forEach {item->
            Column(modifier = Modifier.padding(top=10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = item.itemName, color = MaterialTheme.colorScheme.onTertiaryContainer, fontSize = 11.sp)
                // A score answer with no value shows as zero stars.
                StarRatingScreen(value = (item.feedbackValue ?: "0").toFloat())
            }
        }
        evaluate.forEach {item->
            Column(modifier = Modifier.padding(top=10.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = item.itemName, color = MaterialTheme.colorScheme.onTertiaryContainer, fontSize = 12.sp)
                // A text answer with no value shows an empty line under its item name.
                Text(text = item.feedbackValue?:"", color = MaterialTheme.colorScheme.scrim, fontSize = 12.sp)
            }
        }
        // Each evaluation ends with a divider, which separates it from the next evaluation in the
        // paged list.
        Divider(modifier = Modifier.padding(top=15.dp))
    }
}
