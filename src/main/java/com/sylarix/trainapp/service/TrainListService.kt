/*
 * Gives callers one injectable entry point for training-program data: every suspend method hands
 * its arguments to the injected TrainListRetrofitClient and returns the result as is. Because the
 * methods suspend, they must run inside a coroutine, and any exception the client throws reaches
 * the caller unchanged. The only state is the login snapshot taken at construction, which supplies
 * the default trainCode for fetchClass.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.LogUtils
import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.common.PubRespInfoModel
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.TrainListRetrofitClient

import javax.inject.Inject

class TrainListService @Inject constructor(
    private val trainListRetrofitClient: TrainListRetrofitClient
) {
    /**
     * Read once when the service is built; if TrainDataStore.syncLoginData is later replaced, this
     * instance keeps the old object.
     */
    private val loginInfo = TrainDataStore.syncLoginData

    /**
     * The trainCode default is evaluated on each call from the login snapshot; trainState has no
     * default, so callers must pass it even when it is null, while page defaults to 0 and size to
     * 10.
     */
    suspend fun fetchClass(
        trainCode: String = loginInfo.sys_student.trainCode,
        trainState: String?,
        programName: String? = null,
        page: Long = 0,
        size: Long = 10
    ): Page<TrainClass> {
        // Named arguments keep each value bound to the right parameter whatever order the client
        // declares them in.
        return trainListRetrofitClient.fetchClass(
            size = size,
            page = page,
            programName = programName,
            trainCode = trainCode,
            trainState = trainState,
        )
    }

    suspend fun fetchClassDetail(programCode: String): TrainClassDetail {
        return trainListRetrofitClient.fetchClassDetail(programCode)
    }

    suspend fun fetchCollected(interactType: String?, sourceFrom: String?, sourceCode: String?): DetailCollected {
        // Positional arguments: interactType, sourceFrom, sourceCode must match the client's
        // parameter order, and since all three are nullable strings a swap would still compile.
        return trainListRetrofitClient.fetchCollected(
            interactType, sourceFrom, sourceCode
        )
    }

    suspend fun changeDetailCollected(viewBody: ChangeDetailCollected): DetailCollected {
        return trainListRetrofitClient.changeDetailCollected(viewBody)
    }

    // 获取阶段相关信息
    suspend fun fetchScheduleStage(programCode: String): List<ScheduleStageInfo> {
        return trainListRetrofitClient.fetchScheduleStage(programCode)
    }

    suspend fun fetchStageTask(programCode: String): List<StageTaskInfo> {
        val resStageTask = trainListRetrofitClient.fetchStageTask(programCode)
        // Unlike the other methods, this one logs the list's string form at debug level before
        // returning it unchanged.
        LogUtils.d("TrainListService", "===>>> fetchStageTask resStageTask:$resStageTask")
        return resStageTask
    }

    suspend fun fetchStageCourse(programCode: String): List<StageCourseInfo> {
        return trainListRetrofitClient.fetchStageCourse(programCode)
    }

    suspend fun fetchAddressInfo(programCode: String): AddressInfo {
        return trainListRetrofitClient.fetchAddressInfo(programCode)
    }

    suspend fun fetchMaterials(programCode: String): List<Materials> {
        return trainListRetrofitClient.fetchMaterials(programCode)
    }

    suspend fun fetchCurrentStageTask(programCode: String, scheduleStage: String?): List<StageTaskInfo> {
        return trainListRetrofitClient.fetchCurrentStageTask(programCode, scheduleStage)
    }

    //    獲取用戶分組id
    suspend fun fetchUserGroup(programCode: String): UserGroupInfo {
        return trainListRetrofitClient.fetchUserGroup(programCode)
    }

    //    获取所有分组
    suspend fun fetchAllGroup(programCode: String): List<UserGroupInfo> {
        return trainListRetrofitClient.fetchAllGroup(programCode)
    }

    //    获取所有学生列表
    suspend fun fetchAllStudent(programCode: String): List<AllStudentInfo> {
        return trainListRetrofitClient.fetchAllStudent(programCode)
    }

    //    获取分组下的学生列表
    suspend fun fetchGroupStudent(programCode: String, groupCode: String?): List<AllStudentInfo> {
        return trainListRetrofitClient.fetchGroupStudent(programCode, groupCode)
    }

    /**
     * qrCodeScan and pptLook return the PubRespInfoModel wrapper, so callers unwrap it themselves,
     * while the other methods return the bare payload.
     */
    suspend fun qrCodeScan(body: QrCodeData): PubRespInfoModel<String> {
        return trainListRetrofitClient.qrCodeScan(body)
    }

    suspend fun pptLook(body: PPTData): PubRespInfoModel<Map<String, String>> {
        return trainListRetrofitClient.pptLook(body)
    }

    suspend fun fetchVotingRules(programCode: String, codeValue: String? = null): VotingRules {
        return trainListRetrofitClient.fetchVotingRules(
            programCode = programCode,
            codeValue = codeValue
        )
    }

    suspend fun askingQuestion(body: QuestionBody): QuestionResult {
        return trainListRetrofitClient.askingQuestion(
            body
        )
    }
}
