/*
 * Shows the evaluation screen for the training class given by sourceCode. On first composition it
 * asks the view model for the "train" evaluation template. While the class is not yet evaluated
 * and the template is non-empty, it renders one row per template item. Otherwise it shows a single
 * placeholder card. The template list and the evaluated flag are read once per composition, and
 * the list, the bottom bar and the placeholder all branch on those same two snapshots. Tapping
 * outside children clears focus, and the back arrow pops the navigation stack.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.CourseDetailViewModel
import com.sylarix.trainapp.ui.view.components.TopBarCenter

@Composable
fun ClassEvaluation(navController: NavHostController, sourceCode: String) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // A single FocusRequester is passed to every row built in this composition pass.
    val focusRequester = FocusRequester()
    val focusManager = LocalFocusManager.current
    val courseDetailViewModel = hiltViewModel<CourseDetailViewModel>()
    val trainEvaluateInfo = courseDetailViewModel.classEvaluateData.value
    // The bottom bar and the list both branch on this one flag, so they agree on whether
    // submission is still open.
    val classHasEvaluated = courseDetailViewModel.classEvaluateStatus.value

    // Keyed on Unit, so the template is requested once when the screen enters composition, not on
    // each recomposition. A different sourceCode alone would not start a new request.
    LaunchedEffect(Unit) {
        courseDetailViewModel.getTrainEvaluationTemplate(evaluationType = "train", sourceCode = sourceCode)
    }

    Scaffold(
        modifier = Modifier.pointerInput(Unit) {
            // Taps not consumed by child elements drop the current focus, so an active input loses
            // focus when the user taps elsewhere.
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        topBar = {
            TopBarCenter(
                title = { Text(stringResource(R.string.train_class_evaluation_evaluate)) },
                navigationIcon = {
                    Icon(
                        Icons.Filled.KeyboardArrowLeft,
                        "Back",
                        modifier = Modifier.clickable {
                            navController.popBackStack()
                        }
                    )
                }
            )
        },
        bottomBar = {
            BottomAppBar(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
                contentPadding = PaddingValues(top = 0.dp),
                content = {
                    if (!classHasEvaluated) {
                        // The bar stays empty once the class is evaluated. Inside this branch, the
                        // classHasEvaluated argument passed on is always false.
                        BottomAppBarContent(
                            classHasEvaluated = classHasEvaluated,
                            trainEvaluateInfo = trainEvaluateInfo,
                            courseDetailViewModel = courseDetailViewModel
                        )
                    }
                }
            )

        },
        content = { paddingValues ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(paddingValues)
                    .background(MaterialTheme.colorScheme.background),
                content = {
                    if (trainEvaluateInfo.isNotEmpty() && !classHasEvaluated) {
                        // isLastItem is true only for index size - 1. For example, with three
                        // items, only index 2 gets true.
                        items(trainEvaluateInfo.size) { index ->
                            ClassEvaluationRow(
                                item = trainEvaluateInfo[index],
                                courseDetailViewModel = courseDetailViewModel,
                                isLastItem = index == trainEvaluateInfo.size - 1,
                                focusRequester = focusRequester,
                                keyboardController = keyboardController
                            )
                        }
                    } else {
                        // Reached both when the template list is empty and when the class is
                        // already evaluated. Both cases show the same evaluated tip.
                        item {
                            PlaceholderCard(stringResource(R.string.class_course_evaluated_tip))
                        }
                    }
                }
            )

        }
    )
}
