/*
 * Injectable service whose schedule fetch hands straight off to the task Retrofit client.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.TaskRetrofitClient

import javax.inject.Inject

class TaskService @Inject constructor(
    private val taskRetrofitClient: TaskRetrofitClient
) {

    /**
     * Captured once, when the service is constructed.
     */
    private val loginInfo = TrainDataStore.syncLoginData

    /**
     * The client's result, null included, passes through unchanged.
     */
    suspend fun fetchSchedules(): List<TaskItem>? {
        return taskRetrofitClient.getScheduleData();
    }
}
