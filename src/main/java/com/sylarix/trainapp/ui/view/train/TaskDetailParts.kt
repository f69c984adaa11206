/*
 * Small pieces of the task detail screen: a bottom bar, a progress bar fed by percentage text, and
 * its caption. ProgressBar turns the text into a fraction from 0 to 1 before drawing.
 */
package com.sylarix.trainapp.ui.view.train

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.view.components.ProgressBarWithPercentage

/** Bottom bar of the task detail; the task itself cannot be started here yet. */
@Composable
internal fun bottomBar() {
    BottomAppBar(
        containerColor = MaterialTheme.colorScheme.primaryContainer,
        contentPadding = PaddingValues(top = 0.dp),
    ) {
        // StayTunedAction is the same action the class culture screen uses for its unopened
        // button.
        SmallButton(onClick = StayTunedAction, text = stringResource(R.string.stay_tuned))
    }
}

/** Progress bar for a percentage given as text, e.g. "20%"; unreadable text shows 0. */
@Composable
internal fun ProgressBar(progress: String) {
    // Example: " 20% " trims to "20%", drops the % to "20", and gives 0.2; "abc" or "" gives 0f.
    val value = (progress.trim().removeSuffix("%").toFloatOrNull() ?: 0f) / 100f
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // coerceIn keeps the fraction in 0..1, so "150%" draws full and "-5%" draws empty.
        ProgressBarWithPercentage(value.coerceIn(0f, 1f), Modifier.weight(1f))
    }
}

/** Caption under the progress bar. */
@Composable
internal fun titleProgressBar() {
    Text(
        text = stringResource(R.string.train_list_tab_running),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onTertiaryContainer
    )
}
