/*
 * Builds a composable that shows the answer's character count through the num_of_words string
 * resource. A question with no answer yet shows zero.
 */
package com.sylarix.trainapp.ui.view.exam

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sylarix.trainapp.R
import com.sylarix.trainapp.service.QuestionItems

// Shows the current answer length, aligned to the end of the enclosing column.
fun CompletionQuestionWordCount(
    completeQues: QuestionItems,
    column: ColumnScope,
): @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.num_of_words, completeQues.userAnswer?.length ?: 0),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        modifier = column.run {
            // align exists only inside ColumnScope, so this modifier is built with run on the
            // scope passed in.
            Modifier.align(Alignment.End)
        }
    )
}
