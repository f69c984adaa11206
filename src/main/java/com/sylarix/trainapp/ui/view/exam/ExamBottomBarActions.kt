/*
 * Draws the exam screen's bottom action buttons inside the caller's Row and moves between
 * questions by writing the shared questionIndex state, which the caller owns. On tab 1 the buttons
 * depend on position: the first question shows next (or submit when the list has exactly one
 * question), a middle question shows previous and next, and the last question shows a jump back to
 * the first plus submit. Any other tab shows only submit. Every submit path opens the confirmation
 * dialog through submitDialogState when unanswered is non-empty, and otherwise calls submitExam on
 * the view model directly.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.sylarix.trainapp.service.QuestionItems
import com.sylarix.trainapp.ui.model.ExamViewModel
import com.sylarix.trainapp.ui.view.components.DialogState

@Composable
 fun RowScope.ExamBottomBarActions(
     questionsList: List<QuestionItems>,
     questionIndex: MutableIntState,
     selectTab: MutableIntState,
     unanswered: List<QuestionItems>,
     submitDialogState: MutableState<DialogState<Any>>,
     examViewModel: ExamViewModel
) {
     // Only tab 1 steps through questions one at a time; every other tab value falls through to
     // the submit-only bar at the end.
     if (selectTab.intValue == 1) {
         if (questionIndex.intValue == 0) {
             // With a single question, index 0 is also the last one, so submit replaces next here.
             if (questionsList.size != 1) {
                 Button(
                     onClick = {
                         if (questionIndex.intValue < questionsList.size) {
                             // With 2 questions, index 0 becomes 1, which fails the middle test (1
                             // < 2 - 1 is false) and so shows the first-question and submit pair.
                             questionIndex.intValue = questionIndex.intValue + 1
                         }
                     },
                     modifier = Modifier
                         .fillMaxWidth()
                         .padding(horizontal = 16.dp),
                 ) {
                     Text(
                         text = "下一题",
                         textAlign = TextAlign.Center,
                         modifier = Modifier
                             .fillMaxWidth()
                             .padding(),
                         style = MaterialTheme.typography.titleMedium
                     )
                 }
             } else {
                 Button(
                     onClick = {
                         if (unanswered.isNotEmpty()) {
                             // The dialog copies the current DialogState and makes it visible with
                             // this prompt, which here ends with the unanswered count. It submits
                             // on confirm, and on dismiss it hides itself by copying whatever
                             // state exists at that moment.
                             submitDialogState.value = unansweredDialog(submitDialogState, "有未作答题目，\n是否继续提交？${unanswered.size}", examViewModel)
                         } else {
                             examViewModel.submitExam()
                         }
                     }, modifier = Modifier
                         .fillMaxWidth()
                         .padding(horizontal = 16.dp),
                 ) {
                     Text(
                         text = "确认提交", textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth(),
                         style = MaterialTheme.typography.titleMedium
                     )
                 }
             }

         } else if (questionIndex.intValue > 0 && questionIndex.intValue < questionsList.size - 1) {
             // The middle range lies strictly between first and last: with 5 questions, indexes 1
             // to 3 show previous and next. The back button takes half the row, and the next
             // button after it fills the width that remains.
             Button(
                 onClick = {
                     if (questionIndex.intValue > 0) {
                         // The > 0 check is made again at click time, so the index cannot go below
                         // 0.
                         questionIndex.intValue =
                             questionIndex.intValue - 1
                     }
                 },
                 modifier = Modifier
                     .fillMaxWidth(0.5f)
                     .padding(horizontal = 16.dp),
             ) {
                 Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "上一题")
                 Spacer(modifier = Modifier.width(8.dp))
                 // weight is available because Button's content is a RowScope, so the label takes
                 // whatever width the icon and spacer leave.
                 Text(
                     text = "上一题",
                     textAlign = TextAlign.Center,
                     modifier = Modifier.weight(1f),
                     style = MaterialTheme.typography.titleMedium
                 )
             }
             Button(
                 onClick = {
                     if (questionIndex.intValue < questionsList.size) {
                         questionIndex.intValue = questionIndex.intValue + 1
                     }
                 },
                 modifier = Modifier
                     .fillMaxWidth()
                     .padding(horizontal = 16.dp),
             ) {
                 // 0.8f of the button's content width leaves room for the spacer and the arrow
                 // icon on its right.
                 Text(
                     text = "下一题",
                     textAlign = TextAlign.Center,
                     modifier = Modifier
                         .fillMaxWidth(0.8f)
                         .padding(),
                     style = MaterialTheme.typography.titleMedium
                 )
                 Spacer(modifier = Modifier.width(8.dp))
                 Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = "下一题")
             }

         } else {
             // Reached for the last index and for any index at or past the list size, e.g. index 4
             // of 5 questions. Clicking jumps straight back to index 0 rather than one step back.
             Button(
                 onClick = {
                     questionIndex.intValue = 0
                 }, modifier = Modifier
                     .fillMaxWidth(0.5f)
                     .padding(horizontal = 16.dp),
             ) {
                 Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "第一题")
                 Spacer(modifier = Modifier.width(8.dp))
                 Text(
                     text = "第一题",
                     textAlign = TextAlign.Center,
                     modifier = Modifier
                         .weight(1f)
                         .padding(),
                     style = MaterialTheme.typography.titleMedium
                 )
             }
             Button(
                 onClick = {
                     if (unanswered.isNotEmpty()) {
                         // This is the same dialog as on a single-question exam, but the prompt
                         // has no count appended.
                         submitDialogState.value = unansweredDialog(submitDialogState, "有未作答题目，是否继续提交？", examViewModel)
                     } else {
                         examViewModel.submitExam()
                     }
                 }, modifier = Modifier
                     .fillMaxWidth()
                     .padding(horizontal = 16.dp),
             ) {
                 Text(
                     text = "确认提交", textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth(),
                     style = MaterialTheme.typography.titleMedium
                 )
             }
         }
     } else {
         // Outside tab 1 no navigation buttons are drawn; only submit is offered, with the same
         // unanswered check.
         Button(
             onClick = {
                 if (unanswered.isNotEmpty()) {
                     submitDialogState.value = unansweredDialog(submitDialogState, "有未作答题目，是否继续提交？", examViewModel)
                 } else {
                     examViewModel.submitExam()
                 }
             },
             modifier = Modifier
                 .fillMaxWidth()
                 .padding(horizontal = 16.dp),
         ) {
             Text(
                 text = "确认提交", textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth(),
                 style = MaterialTheme.typography.titleMedium
             )
         }
     }
}

/**
 * 有未作答题目时的提交确认框：标题为提示语，确认后提交，取消则关闭
 */
private fun unansweredDialog(
    submitDialogState: MutableState<DialogState<Any>>,
    message: String,
    examViewModel: ExamViewModel
): DialogState<Any> = submitDialogState.value.copy(
    visible = true,
    title = message,
    onConfirm = { examViewModel.submitExam() },
    onDismiss = { submitDialogState.value = submitDialogState.value.copy(visible = false) }
)
