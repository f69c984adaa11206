/*
 * Declares one parameterless Retrofit GET that returns schedule data as a List of TaskItem.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.service.TaskItem
import retrofit2.http.GET

interface TaskRetrofitClient {
    @GET("api/mobile/get-schedule-data")
    suspend fun getScheduleData():List<TaskItem>
}
