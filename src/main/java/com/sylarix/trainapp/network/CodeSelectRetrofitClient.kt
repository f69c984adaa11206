/*
 * Declares one suspend Retrofit GET that queries code-select entries for a branch type, manage com
 * and code type string, and returns them grouped as a map of lists.
 */
package com.sylarix.trainapp.network

import com.sylarix.trainapp.service.CodeSelect
import retrofit2.http.GET
import retrofit2.http.Query

interface CodeSelectRetrofitClient {
    @GET("api/mobile/sys-code-selects/advance-code-query")
    suspend fun advanceCodeQuery(
        @Query("branchType") branchType: String,
        @Query("manageCom") manageCom: String,
        @Query("codeTypeString") codeTypeString: String
    ): Map<String, List<CodeSelect>>

}
