/*
 * Draws a full-width start button for the practice flow; a tap runs PracticeLogStartPracticeClick,
 * which opens the practice screen or reports that no attempts remain.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.sylarix.trainapp.service.ExamItem

@Composable
internal fun RowScope.PracticeLogStartPracticeButton(
    examInfo: ExamItem?,
    showDialog: MutableState<Boolean>,
    navController: NavHostController
) {
    // This reuses the exam button's content, so it looks the same as the exam start button; a null
    // examInfo makes the tap do nothing.
    Button(
        onClick = PracticeLogStartPracticeClick(examInfo, showDialog, navController),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        content = examLogBeginExamButton
    )
}
