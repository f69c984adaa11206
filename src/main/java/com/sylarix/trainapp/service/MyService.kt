/*
 * Forwards each suspend call to MyRetrofitClient and returns its result unchanged, adding only
 * parameter defaults such as page 0 and size 10. The calls cover the user's learning log,
 * collected items, study summaries, evaluations and teacher schedule data. The class holds only
 * the client, so calls share no state and need no order.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.network.MyRetrofitClient
import javax.inject.Inject

class MyService @Inject constructor(private val myRetrofitClient: MyRetrofitClient) {
    suspend fun getMyLearnLog(
        trainCode: String? = null,
        learnType: String?,
        canLearn: String? = "Y",
        customers: String? = null,
        page: Long = 0,
        size: Long = 10,
    ): Page<CourseInfo> {
        // Arguments are reordered for the client: learnType and canLearn come first and trainCode
        // third; canLearn defaults to "Y" while trainCode and customers default to null.
        return myRetrofitClient.getMyLearnLog(learnType, canLearn, trainCode, customers, page, size);
    }

    /**
     * The four interaction queries share one shape: interactType defaults to "collect", and each
     * returns a page of a different item type.
     */
    suspend fun getMyCourseInteract(
        interactType: String? = "collect",
        page: Long = 0,
        size: Long = 10,
    ): Page<CourseInfo> {
        return myRetrofitClient.getMyCourseInteract(interactType, page, size);
    }

    suspend fun getMyCourseSetInteract(
        interactType: String? = "collect",
        page: Long = 0,
        size: Long = 10,
    ): Page<SpecialItem> {
        return myRetrofitClient.getMyCourseSetInteract(interactType, page, size);
    }

    suspend fun getMyCaseInteract(
        interactType: String? = "collect",
        page: Long = 0,
        size: Long = 10,
    ): Page<Content> {
        return myRetrofitClient.getMyCaseInteract(interactType, page, size);
    }

    suspend fun getMyNoticeInteract(
        interactType: String? = "collect",
        page: Long = 0,
        size: Long = 10,
    ): Page<NewsItem> {
        return myRetrofitClient.getMyNoticeInteract(interactType, page, size);
    }

    suspend fun getUserStudy(systemType: String? = "jituan"): List<UserStudyItem> {
        return myRetrofitClient.getUserStudy(systemType)
    }

    suspend fun getPersonalEvaluations(): PersonalEvaluations {
        return myRetrofitClient.getPersonalEvaluations()
    }

    /**
     * Unlike its siblings, this returns the PubRespInfoModel wrapper itself, so callers must
     * unpack the list of strings for the given month.
     */
    suspend fun getTeacherSchedule(month: String?): PubRespInfoModel<List<String>> {
        return  myRetrofitClient.getTeacherSchedule(month)
    }

    suspend fun getScheduleDetail(day: String?): ScheduleDetail {
        return myRetrofitClient.getScheduleDetail(day)
    }

    suspend fun getUserTeacherInfo(): UserTeacherInfo {
        return myRetrofitClient.getUserTeacherInfo()
    }

    suspend fun getTeachingStatistics(month: String?): TeachingStatistics {
        return myRetrofitClient.getTeachingStatistics(month)
    }
}
