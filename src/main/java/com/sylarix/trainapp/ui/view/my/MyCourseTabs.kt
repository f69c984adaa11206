/*
 * Draws one Compose tab per label and highlights the tab whose position equals selectedIndex. A
 * tap hands that tab's position to the view model, so which tab is chosen is set from outside.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.ui.model.MyViewModel

@Composable
fun MyCourseTabs(
    selectedIndex: Int,
    myViewModel: MyViewModel
) {
    // The order of the labels fixes each tab's index: learning is 0 and learned is 1.
    val tabs = listOf(
        stringResource(R.string.my_course_learning),
        stringResource(R.string.my_course_learned)
    )
    tabs.forEachIndexed { index, item ->
        Tab(
            selected = index == selectedIndex,
            onClick = {
                myViewModel.selectLearnType(index.toString())
            },
            modifier = Modifier.width(180.dp),
            content = {
                Text(text = item)
                Spacer(modifier = Modifier.height(5.dp))
            }
        )
    }
}
