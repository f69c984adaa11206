/*
 * Draws one month button in the month grid, where the cell at index N stands for month N+1. The
 * button is outlined in the theme color when it is the current month and filled pink when it is
 * the selected month. Tapping it leaves the year view and, in a coroutine, stores the zero-based
 * month and writes it into the shared Calendar.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sylarix.trainapp.R
import com.sylarix.trainapp.common.convertDateFormat
import com.sylarix.trainapp.ui.theme.PINK
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders one month cell of the year picker; selecting it leaves year mode and switches the shared
 * calendar to that month.
 * 月份单元格 支持 未选中 和 选中样式
 */
@Composable
internal fun LazyGridItemScope.CalendarItemGridCell(
    // 主题色
    themeColor: Color,
    // 当前月
    currentMonth: MutableState<Int>,
    // 选中月
    selectedMonth: MutableIntState,
    // 协程作用域
    coroutineScope: CoroutineScope,
    // 是否显示年选中
    isYear: MutableState<Boolean>,
    // 选中
    calendar: MutableState<Calendar>,
    // 选中年
    year: MutableIntState,
    index: Int,
) {
    // index is zero-based and month is one-based, so index 0 gives month 1.
    val month = index + 1
    // 是否为当前月份
    val isCurrentMonth = month == currentMonth.value
    // selectedMonth holds a zero-based value, so it is compared with index, while currentMonth is
    // compared with the one-based month.
    val isSame = index == selectedMonth.intValue
    // 当前月颜色不一致
    val border = BorderStroke(1.dp, if (isCurrentMonth) themeColor else Color.Transparent)
    val colors = ButtonDefaults.textButtonColors(
        containerColor = if (isSame) PINK else Color.Transparent
    )
    TextButton(
        onClick = {
            // 退出
            isYear.value = false
            // 切换到对应的月份
            coroutineScope.launch {
                // Converting back to zero-based matches Calendar.MONTH, where January is 0.
                selectedMonth.intValue = month - 1
                // The Calendar held by the state is changed in place, and the state's value is not
                // reassigned.
                calendar.value.set(Calendar.MONTH, selectedMonth.intValue)
            }
        },
        colors = colors,
        border = border
    ) {
        // For month 3 the string reads year-03-15T00:00:00Z, using the selected year. Locale.ROOT
        // keeps the padded digits ASCII. The month resource text is passed as the second argument.
        Text(
            text = convertDateFormat("${year.intValue}-${"%02d".format(Locale.ROOT, month)}-15T00:00:00Z", stringResource(R.string.my_teacher_calender_select_item, month)),
            fontWeight = FontWeight.Medium,
            color = Color.DarkGray,
            textAlign = TextAlign.Center
        )
    }
}
