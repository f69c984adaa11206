/*
 * Holds four separate pieces of lecturer data as Compose state. Each one is filled by its own
 * getter, which starts an IO coroutine, calls MyService and writes the result. None of the getters
 * reads another's state, so they can be called in any order. Each value stays null, or the
 * schedule list stays empty, until its own fetch finishes.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sylarix.trainapp.service.MyService
import com.sylarix.trainapp.service.ScheduleDetail
import com.sylarix.trainapp.service.TeachingStatistics
import com.sylarix.trainapp.service.UserTeacherInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 讲师考核统计数据
 */
@HiltViewModel
class TeacherScheduleViewModel @Inject constructor(
    private val myService: MyService
) : ViewModel() {
    /**
     * 讲师日程日期列表
     */
    val teacherScheduleList = mutableStateOf(emptyList<String>())

    /**
     * 讲师日程详情
     */
    val scheduleDetail = mutableStateOf<ScheduleDetail?>(null)

    /**
     * 主讲课程内训信息及内训师授课统计信息
     */
    val userTeacherInfo = mutableStateOf<UserTeacherInfo?>(null)

    /**
     * 自己的讲师考核数据统计
     */
    val teachingStatistics = mutableStateOf<TeachingStatistics?>(null)


    fun getTeacherSchedule(month: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val info = myService.getTeacherSchedule(month = month)
            // A null data field is stored as an empty list, so the UI always gets a list.
            teacherScheduleList.value = info.data ?: emptyList()
        }
    }

    fun getScheduleDetail(day: String) {
        viewModelScope.launch(Dispatchers.IO) {
            scheduleDetail.value = myService.getScheduleDetail(day)
        }
    }

    fun getUserTeacherInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            userTeacherInfo.value = myService.getUserTeacherInfo()
        }
    }

    fun getTeachingStatistics() {
        viewModelScope.launch(Dispatchers.IO) {
            // Formats the current month as a four-digit year, a hyphen and a two-digit month.
            // Locale.ROOT keeps the result the same whatever the device locale is.
            val dateFormat = SimpleDateFormat("yyyy-MM", Locale.ROOT).format(Date())
            teachingStatistics.value = myService.getTeachingStatistics(dateFormat)
        }
    }
}
