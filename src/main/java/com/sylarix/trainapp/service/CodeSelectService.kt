/*
 * Fetches dropdown code lists for several code types in one remote call, with branch and
 * management scope defaulting to the stored login.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.CodeSelectRetrofitClient
import javax.inject.Inject

class CodeSelectService @Inject constructor(private val codeSelectRetrofitClient: CodeSelectRetrofitClient) {
    /**
     * The login snapshot is taken once, when the service is constructed.
     */
    private val loginInfo: LoginInfo = TrainDataStore.syncLoginData

    suspend fun advanceCodeQuery(
        codeTypes: List<CodeType>,
        branchType: String = loginInfo.currentBranchType,
        manageCom: String = loginInfo.sys_student.manageCom
    ): Map<String, List<CodeSelect>> {
        // The types go out as one comma-joined string of their codes, e.g. "agentgrade,examstate".
        return codeSelectRetrofitClient.advanceCodeQuery(branchType, manageCom,
            codeTypes.joinToString(",") { it.code })
    }
}
