/*
 * Builds the wrong-question collection screen: two summary cards showing the not-removed and
 * removed counts from WrongQuestionViewModel.wrongCal, then a paged list of wrong questions and a
 * confirmation dialog. On first composition it asks the view model for the "all" statistics, and
 * the same view model also feeds the PagedList and performs removals. Clicking a list item fills
 * the shared dialog state with confirm and dismiss callbacks, which TrainDialog then renders.
 * Confirming passes that item's examStudentQuestionId to clearWrong and hides the dialog.
 * WrongQuestionItem chooses the row composable for each question from its type string.
 */
package com.sylarix.trainapp.ui.view.home.module

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.ui.model.WrongQuestionViewModel
import com.sylarix.trainapp.ui.view.components.PagedList
import com.sylarix.trainapp.ui.view.components.TrainDialog
import com.sylarix.trainapp.ui.view.components.rememberDialogState
import com.sylarix.trainapp.ui.view.exam.CompletionWrong
import com.sylarix.trainapp.ui.view.exam.JudgeWrong
import com.sylarix.trainapp.ui.view.exam.MultipleWrong
import com.sylarix.trainapp.ui.view.exam.OpenWrong
import com.sylarix.trainapp.ui.view.exam.SingleWrong

/**
 * 错题集模块
 */
@Composable
fun WrongQuesModule() {
    // Dialog state shared by the list's click handler, which writes it, and TrainDialog, which
    // reads it. Both must use this one holder for a click to open the dialog.
    val showAlertDialog = rememberDialogState()
    // One view model instance supplies the card counts, the paged list data and the clearWrong
    // action, so all three act on the same data.
    val wrongModel = hiltViewModel<WrongQuestionViewModel>()

    println("wrongDataCalwrongDataCalwrongDataCal${wrongModel.wrongCal.value}")
    // A Unit key runs this block once when the composable enters composition, not on every
    // recomposition. It runs again only if the module leaves composition and re-enters.
    LaunchedEffect(Unit) {
        wrongModel.fetchCal("all")
    }

    Box(
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 5.dp)
                    .height(80.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment =  Alignment.Top
            ) {
                // The image and both text rows are stacked inside this Box at top-start, so they
                // overlap and the texts sit over the cropped picture.
                Box(
                    modifier = Modifier
                        .size(166.dp, 80.dp)
                        .background(
                            color = MaterialTheme.colorScheme.primaryContainer,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .shadow(4.dp, shape = RoundedCornerShape(10.dp), clip = true),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.wrong2),
                        contentDescription = "Beijing Image",
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Shows an empty string while wrongCal or its noremoved count is null, for
                        // example before fetchCal has produced a value, so only the label is
                        // visible.
                        Text(
                            text = (wrongModel.wrongCal.value)?.noremoved?.toString() ?: "",
                            modifier = Modifier
                                .padding(12.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 16.sp
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The 38dp top padding places the label below the 12dp-padded count,
                        // because both rows start at the same top-left corner of the Box.
                        Text(
                            text = stringResource(R.string.wrong_noremoved),
                            modifier = Modifier.padding(start = 12.dp, top = 38.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 16.sp
                        )

                    }
                }
                // Takes the Row's leftover width so the two 166dp cards are pushed toward opposite
                // ends.
                Spacer(modifier = Modifier.weight(1f))
                Box(
                    modifier = Modifier
                        .size(166.dp, 80.dp)
                        .background(
                            color = MaterialTheme.colorScheme.primaryContainer,
                            shape = RoundedCornerShape(10.dp)
                        )
                        .shadow(4.dp, shape = RoundedCornerShape(10.dp), clip = true),
                    contentAlignment = Alignment.TopStart
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.wrong1),
                        contentDescription = "Beijing Image",
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )

                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Same null fallback as the first card, but reads the removed count.
                        Text(
                            text = (wrongModel.wrongCal.value)?.removed?.toString() ?: "",
                            modifier = Modifier
                                .padding(12.dp),
                            color = MaterialTheme.colorScheme.onPrimaryContainer,
                            fontSize = 16.sp
                        )
                    }
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(R.string.wrong_removed),
                            modifier = Modifier.padding(start = 12.dp,top = 38.dp),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 16.sp
                        )
                    }
                }
            }

            // Each item from the view model's paged data is drawn by WrongQuestionItem. Its click
            // handler only opens the dialog; nothing is removed until the user confirms.
            PagedList(
                viewModel = wrongModel,
                content = { _, testItem, _ ->
                    WrongQuestionItem(testItem) {
                        // copy keeps the dialog's other fields and swaps in callbacks bound to
                        // this testItem. Confirming therefore clears exactly the question that was
                        // clicked, wrapped in a one-element list of its id as a string, and then
                        // hides the dialog. Dismissing only hides it.
                        showAlertDialog.value = showAlertDialog.value.copy(
                            visible = true,
                            onConfirm = {
                                wrongModel.clearWrong(listOf(testItem.examStudentQuestionId.toString()))
                                showAlertDialog.value = showAlertDialog.value.copy(visible = false)
                            },
                            onDismiss = {
                                showAlertDialog.value = showAlertDialog.value.copy(visible = false)
                            }
                        )
                    }


                },

                )

        }
        // Declared after the Column inside the Box, so it is composed above the cards and the
        // list. The dialog's visibility and callbacks all come from showAlertDialog.
        TrainDialog(showAlertDialog.value) {
        }

    }


}

@Composable
fun WrongQuestionItem(item: QuestionItems, onItemClick: () -> Unit) {
    // Matches exact lowercase type strings. Any other value, including null, matches no branch,
    // and the when has no else, so such an item renders nothing and cannot be clicked.
    when (item.questionType) {
        "single" -> SingleWrong(item, onItemClick)
        "completion" -> CompletionWrong(item, onItemClick)
        "open" -> OpenWrong(item, onItemClick)
        "judge" -> JudgeWrong(item, onItemClick)
        "multiple" -> MultipleWrong(item, onItemClick)
    }
}
