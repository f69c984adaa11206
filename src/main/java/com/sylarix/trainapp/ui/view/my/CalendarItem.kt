/*
 * Shows the teacher's schedule as a month grid that can switch to a twelve-month picker.
 * CalendarItem owns all the state: the shown year and zero-based month, the one-based current
 * month, the picker flag, the selected day key and the bubble position. A month change re-keys a
 * LaunchedEffect, which clears the selection and asks the view model for that month's schedule
 * days. CalendarMonth draws the grid from that list and reports day taps back through onSelect,
 * which requests the day's detail. The detail bubble then draws whatever the view model's
 * scheduleDetail holds.
 */
package com.sylarix.trainapp.ui.view.my

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.sylarix.trainapp.common.convertDateFormat
import com.sylarix.trainapp.ui.model.TeacherScheduleViewModel
import com.sylarix.trainapp.ui.theme.PINK
import java.util.Calendar
import java.util.Locale

/**
 * 讲师日程日历：按月显示，有日程的日期带标记；点标题切换到月份选择，点有日程的日期在其下方弹出当天日程。
 */
@Composable
fun CalendarItem() {
    // Both the month's schedule day list and the selected day's detail come from this view model;
    // the grid and the bubble read them through .value, so a finished load recomposes them.
    val teacherScheduleViewModel: TeacherScheduleViewModel = hiltViewModel()
    // Primary colour is read once here and passed down for today's number, the schedule dots and
    // the picker cells.
    val themeColor = MaterialTheme.colorScheme.primary
    // 选中（显示中）的年月，month 与 Calendar.MONTH 一样从 0 开始
    val calendar = remember { mutableStateOf(Calendar.getInstance()) }
    // Year and month are seeded once from the calendar. After that they change only through move
    // or the picker cells, and they, not calendar, are what the grid and the month key read.
    val year = remember { mutableIntStateOf(calendar.value.get(Calendar.YEAR)) }
    val month = remember { mutableIntStateOf(calendar.value.get(Calendar.MONTH)) }
    // 当前月，从 1 开始
    val currentMonth = remember { mutableStateOf(Calendar.getInstance().get(Calendar.MONTH) + 1) }
    // True while the twelve-month picker is shown. A tap on the header text toggles it, and while
    // it is true the arrows step by a year instead of a month.
    val isYear = remember { mutableStateOf(false) }
    // Holds the bottom of the tapped day's row, in pixels. CalendarMonth stores it through
    // CalendarItemSelectPositionHandler, and the bubble uses it as its vertical offset.
    val selectPosition = remember { mutableStateOf(Offset.Zero) }
    // Key of the selected day, in the zero-padded year-month-day form built in CalendarMonth;
    // while it is empty no bubble is drawn.
    val selectedDay = remember { mutableStateOf("") }
    val coroutineScope = rememberCoroutineScope()
    // Shared with the picker grid so the effect below can scroll it.
    val gridState = rememberLazyGridState()

    // The month is zero-based, so one is added before zero-padding: a month value of 8 gives the
    // suffix 09. Locale.ROOT keeps the digits ASCII whatever the device locale. This string is
    // both the header text and the effect key, so any change of year or month re-runs the load.
    val monthKey = "%04d-%02d".format(Locale.ROOT, year.intValue, month.intValue + 1)
    // 切换月份时重新加载当月有日程的日期
    LaunchedEffect(monthKey) {
        // Clearing first stops a day of the previous month from staying selected while the new
        // month loads. The effect also runs on first composition, which loads the starting month.
        selectedDay.value = ""
        teacherScheduleViewModel.getTeacherSchedule(monthKey)
    }
    // Re-runs on every picker toggle, but only opening the picker invokes the callable that
    // CalendarItemScrollToMonth builds from the grid state and the current month.
    LaunchedEffect(isYear.value) {
        if (isYear.value) CalendarItemScrollToMonth(gridState, currentMonth)()
    }

    // 上一个/下一个月（或年）
    fun move(step: Int) {
        // In picker mode only the year moves; the chosen month is kept.
        if (isYear.value) {
            year.intValue += step
        } else {
            // Calendar.add handles year rollover. Month 11 plus one step becomes month 0 of the
            // next year, and month 0 minus one becomes month 11 of the year before.
            val c = Calendar.getInstance()
            c.set(year.intValue, month.intValue, 1)
            c.add(Calendar.MONTH, step)
            year.intValue = c.get(Calendar.YEAR)
            month.intValue = c.get(Calendar.MONTH)
        }
        // The shared calendar is kept in step with year and month, because it is also handed to
        // the picker cells.
        calendar.value.set(Calendar.YEAR, year.intValue)
        calendar.value.set(Calendar.MONTH, month.intValue)
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                Icons.Filled.KeyboardArrowLeft,
                contentDescription = "previous",
                modifier = Modifier.clickable { move(-1) }
            )
            // Shows just the year in picker mode and the month key otherwise; the weight lets it
            // fill the space between the two arrows.
            Text(
                text = if (isYear.value) year.intValue.toString() else monthKey,
                modifier = Modifier
                    .weight(1f)
                    .clickable { isYear.value = !isYear.value },
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onPrimaryContainer
            )
            Icon(
                Icons.Filled.KeyboardArrowRight,
                contentDescription = "next",
                modifier = Modifier.clickable { move(1) }
            )
        }
        // The picker replaces the month grid rather than stacking above it, so no day can be
        // selected while it is open.
        if (isYear.value) {
            // 月份选择，选中后回到按月显示
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                state = gridState,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
            ) {
                // Each cell gets its index from 0 to 11 together with the one-based current month
                // and every state a pick can change.
                items(12) { index ->
                    CalendarItemGridCell(themeColor, currentMonth, month, coroutineScope, isYear, calendar, year, index)
                }
            }
        } else {
            // onSelect toggles the selection: tapping the selected day again clears it. The detail
            // is requested only when a day becomes selected, so clearing starts no load.
            CalendarMonth(
                year = year.intValue,
                month = month.intValue,
                scheduleDays = teacherScheduleViewModel.teacherScheduleList.value,
                selectedDay = selectedDay.value,
                themeColor = themeColor,
                selectPosition = selectPosition,
                onSelect = { day ->
                    selectedDay.value = if (selectedDay.value == day) "" else day
                    if (selectedDay.value.isNotEmpty()) teacherScheduleViewModel.getScheduleDetail(day)
                },
                detail = { ScheduleDetailBubble(teacherScheduleViewModel) }
            )
        }
    }
}

/**
 * 一个月的日期格子，第一列是周日。
 */
@Composable
private fun CalendarMonth(
    year: Int,
    month: Int,
    scheduleDays: List<String>,
    selectedDay: String,
    themeColor: Color,
    selectPosition: MutableState<Offset>,
    onSelect: (String) -> Unit,
    detail: @Composable () -> Unit,
) {
    // set moves to day one but keeps the current time of day, so DAY_OF_WEEK gives the weekday of
    // the month's first day.
    val first = Calendar.getInstance().apply { set(year, month, 1) }
    // Number of blank cells before day one. Calendar.SUNDAY is 1, so a month starting on a
    // Wednesday (4) gets offset 3, and one starting on a Sunday gets 0.
    val offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY
    // The actual maximum follows the month's real length, including leap years.
    val daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH)
    val today = Calendar.getInstance()
    // Built in the same format as each cell's dayKey, so a plain string compare finds today.
    val todayKey = "%04d-%02d-%02d".format(
        Locale.ROOT, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH)
    )
    // Formats seven consecutive days, starting from a Sunday, with the narrow weekday pattern.
    // This gives localized short headers in the same Sunday-first order as the grid columns.
    val weekDays = (0 until 7).map {
        convertDateFormat("2023-01-%02dT12:00:00Z".format(Locale.ROOT, it + 1), "EEEEE")
    }
    // A handler over the shared position state; each enabled tap hands it the row's bottom before
    // selecting the day.
    val onPosition = CalendarItemSelectPositionHandler(selectPosition)

    Box(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth()) {
                weekDays.forEach {
                    Text(
                        text = it,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onTertiaryContainer
                    )
                }
            }
            // Ceiling of the cell count over seven. With offset 3 and 31 days, (3 + 31 + 6) / 7 =
            // 5 rows; a 28-day month that starts on a Sunday needs exactly 4.
            val rows = (offset + daysInMonth + 6) / 7
            repeat(rows) { row ->
                // 这一行底边的位置，用于气泡定位
                var rowBottom = 0f
                // rowBottom is written after layout from this row's bounds inside the Column. The
                // day's click handler reads it, so a tap gets the position from the last layout.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .onGloballyPositioned { rowBottom = it.boundsInParent().bottom }
                ) {
                    // Cell day number: at row 0 with offset 3, column 0 gives -2, which is a
                    // blank, and column 3 gives 1. Out-of-range cells still draw an empty 40 dp
                    // box, which keeps the columns aligned.
                    repeat(7) { col ->
                        val day = row * 7 + col - offset + 1
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(40.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            if (day in 1..daysInMonth) {
                                val dayKey = "%04d-%02d-%02d".format(Locale.ROOT, year, month + 1, day)
                                // A prefix match, so a schedule entry that carries a time after
                                // the date still marks its day.
                                val hasSchedule = scheduleDays.any { it.startsWith(dayKey) }
                                // Only days with a schedule are clickable. The selected day gets a
                                // pink circle and all other days stay transparent.
                                Column(
                                    modifier = Modifier
                                        .size(34.dp)
                                        .background(
                                            if (dayKey == selectedDay) PINK else Color.Transparent,
                                            CircleShape
                                        )
                                        .clickable(enabled = hasSchedule) {
                                            // The position is stored before onSelect, so the
                                            // bubble already has this row's offset when the
                                            // selection recomposes.
                                            onPosition(Offset(0f, rowBottom))
                                            onSelect(dayKey)
                                        },
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                    verticalArrangement = Arrangement.Center
                                ) {
                                    Text(
                                        text = day.toString(),
                                        color = if (dayKey == todayKey) themeColor else MaterialTheme.colorScheme.onPrimaryContainer,
                                        fontWeight = if (dayKey == todayKey) FontWeight.Bold else null,
                                        fontSize = 14.sp
                                    )
                                    // A small dot under the number marks days that have a
                                    // schedule.
                                    if (hasSchedule) {
                                        Box(
                                            modifier = Modifier
                                                .size(4.dp)
                                                .background(themeColor, CircleShape)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
        }
        // The bubble is a sibling of the grid inside the outer Box, offset down by the stored row
        // bottom. It therefore overlays the rows below the tapped one without moving them.
        if (selectedDay.isNotEmpty()) {
            // 气泡显示在所选日期那一行的下方
            Box(
                modifier = Modifier
                    .offset { IntOffset(0, selectPosition.value.y.toInt()) }
                    .fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(8.dp))
                    .padding(10.dp)
            ) {
                detail()
            }
        }
    }
}

/**
 * 当天的直播和线下课程
 */
@Composable
private fun ScheduleDetailBubble(teacherScheduleViewModel: TeacherScheduleViewModel) {
    // Draws nothing while the view model has no detail.
    val detail = teacherScheduleViewModel.scheduleDetail.value ?: return
    Column {
        // Live sessions are listed first, then offline courses.
        detail.liveList.forEach {
            ScheduleLine(it.name.orEmpty(), it.startTime, it.endTime)
        }
        detail.offlineCourseList.forEach {
            // An offline course uses scheduleContent, falling back to programName and then to an
            // empty name.
            ScheduleLine(it.scheduleContent ?: it.programName.orEmpty(), it.beginTime, it.endTime)
        }
    }
}

/**
 * One timed line: the start and end reduced to hours and minutes, followed by the name cut to a
 * single line.
 */
@Composable
private fun ScheduleLine(name: String, start: String?, end: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = convertDateFormat(start, "HH:mm") + " - " + convertDateFormat(end, "HH:mm"),
            fontSize = 12.sp,
            color = MaterialTheme.colorScheme.primary
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = name,
            fontSize = 13.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
