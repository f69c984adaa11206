/*
 * Injectable service that receives a live Retrofit client and keeps the login data it reads when
 * built.
 */
package com.sylarix.trainapp.service

import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.network.LiveRetrofitClient

import javax.inject.Inject

class VoteService @Inject constructor(
    private val liveRetrofitClient: LiveRetrofitClient
){

    /**
     * Evaluated once when the instance is constructed, not on each use.
     */
    private val loginInfo = TrainDataStore.syncLoginData

}
