/*
 * Fetches one page of vehicle videos through VehicleVideoRetrofitClient, passing optional filters
 * by name.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.common.Page
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.VehicleVideoRetrofitClient
import javax.inject.Inject

class VehicleVideoService @Inject constructor(private val vehicleVideoRetrofitClient: VehicleVideoRetrofitClient) {
    /**
     * Captured when the service is built; each call that omits branchType reads currentBranchType
     * from this same object.
     */
    private val loginInfo = TrainDataStore.syncLoginData


    /**
     * page and size are required; passing branchType = null explicitly skips the stored default
     * and sends null.
     */
    suspend fun getVehicleVideoList(
        category : String? = null,
        subcategory : String? = null,
        fileName : String? = null,
        branchType : String? =  loginInfo.currentBranchType,
        page : Long,
        size : Long
    ) = vehicleVideoRetrofitClient.getVehicleVideoList(
        category = category,
        subcategory = subcategory,
        fileName = fileName,
        branchType = branchType,
        page = page,
        size = size
    )

}
