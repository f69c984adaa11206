/*
 * Renders the join button for the detail bottom bar and reports join changes upward. Clicking
 * calls joinSpecial and flips a remembered flag, and an effect keyed on that flag passes the new
 * value to onChange.
 */
package com.sylarix.trainapp.ui.view.home.tools

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.ui.model.home.tools.SpecialDetailViewModel

@Composable
fun RowScope.BottomBarJoinButton(
    specialDetailViewModel: SpecialDetailViewModel,
    courseSetCode: String,
    bottomBarStatus: MutableState<Boolean>

) {
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        onClick = JoinSpecialClick(specialDetailViewModel, courseSetCode, bottomBarStatus)
    ) { Text("立即加入学习") };
}

/**
 * 专题详情底部栏：加入学习按钮；加入后把新的学习状态交给 onChange，由详情页重新加载
 */
@Composable
fun RowScope.SpecializedCoursesDetailBottomBar(
    specialDetailViewModel: SpecialDetailViewModel,
    courseSetCode: String,
    isStudied: Boolean,
    onChange: (Boolean) -> Unit
) {
    // The flag is seeded from isStudied only once, because remember has no key, so a later
    // isStudied value does not reset it.
    val bottomBarStatus = remember { mutableStateOf(isStudied) }
    // Runs on first composition and after each flip, but calls onChange only when the flag differs
    // from isStudied. For example, with isStudied false the first run calls nothing, and one click
    // makes the flag true so onChange(true) is called.
    LaunchedEffect(bottomBarStatus.value) {
        if (bottomBarStatus.value != isStudied) onChange(bottomBarStatus.value)
    }
    BottomBarJoinButton(specialDetailViewModel, courseSetCode, bottomBarStatus)
}
