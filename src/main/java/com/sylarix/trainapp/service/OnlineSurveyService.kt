/*
 * Fetches a page of survey items through the injected client, filling paging and category defaults
 * and taking the train code default from login data read once at construction.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.OnlineSurveyRetrofitClient
import javax.inject.Inject

class OnlineSurveyService @Inject constructor(
    private val onlineSurveyRetrofitClient: OnlineSurveyRetrofitClient
) {
    private val loginInfo = TrainDataStore.getSyncLoginData()


    suspend fun fetchSurvey(
        page: Long? = 0L,
        size: Long? = 3L,
        dataCate: String? = "survey",
        examType: String?,
        trainCode: String? = loginInfo.sys_student.trainCode
    ): Page<SurveyItem> {
        // The client takes size before page, the reverse of this method's parameter order.
        val response = onlineSurveyRetrofitClient.fetchSurvey(size, page, dataCate, examType, trainCode)
        return response


    }

}
