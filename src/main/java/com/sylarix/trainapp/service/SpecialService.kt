/*
 * Wraps the special-topic network client, passing each list, detail, task and join request
 * straight through and returning its result unchanged.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.SpecialRetrofitClient
import javax.inject.Inject

class SpecialService @Inject constructor(private val specialRetrofitClient: SpecialRetrofitClient) {
    /**
     * Read synchronously once per instance; fetchSpecials uses its currentBranchType as the
     * default branchType, so later login changes are not seen by this instance.
     */
    private val loginInfo: LoginInfo = TrainDataStore.getSyncLoginData()

    /**
     * 获取专题列表
     */
    suspend fun fetchSpecials(
        branchType: String? = loginInfo.currentBranchType,
        title: String?,
        page: Long? = 0L,
        size: Long? = 10L
    ): Page<SpecialItem> {
        // The client takes size before page, so the arguments are reordered here; with the
        // defaults this sends size 10, page 0.
        return specialRetrofitClient.fetchSpecials(branchType, title, size, page)
    }

    /**
     * 获取专题详情
     */
    suspend fun fetchSpecialDetail(courseSetCode: String?): SpecialDetail {
        return specialRetrofitClient.fetchSpecialDetail(courseSetCode)
    }

    /**
     * 获取专题任务列表
     */
    suspend fun fetchSpecialDetailTasks(courseSetCode: String?): List<SpecialDetailTask> {
        return specialRetrofitClient.fetchSpecialDetailTasks(courseSetCode)
    }

    /**
     * 加入专题
     */
    suspend fun joinSpecial(courseSetCode: String?): PubRespInfoModel<JoinResult> {
        return specialRetrofitClient.joinSpecial(courseSetCode)
    }
}
