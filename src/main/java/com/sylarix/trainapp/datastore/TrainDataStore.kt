/*
 * Puts two Preferences DataStores, one for cookies and one for general data, behind string-only
 * put, get, delete and clear helpers. Both stores are lateinit, so init must run with a Context
 * before any other member, or access throws. The synchronous variants wrap the suspend edits and
 * reads in runBlocking and block the calling thread until the store answers. Login info is written
 * as Gson JSON under one data-store key and parsed back into a LoginInfo on read.
 */
package com.sylarix.trainapp.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.sylarix.trainapp.service.LoginInfo
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The preferencesDataStore delegate gives one DataStore per file name in the process, so both
 * extensions are safe to read repeatedly in init.
 */
val Context.cookieStore by preferencesDataStore(name = "TrainCookieStore")

val Context.dataStore by preferencesDataStore(name = "TrainDataStore")

object TrainDataStore {
    private val gson = Gson();
    private lateinit var cookieStore: DataStore<Preferences>
    private lateinit var dataStore: DataStore<Preferences>

    fun init(context: Context) {
        cookieStore = context.cookieStore
        dataStore = context.dataStore
    }

    @Suppress("UNCHECKED_CAST")
    fun <U> putSyncData(key: String, value: U) {
        // Only String values are accepted; any other type, including null, throws
        // IllegalArgumentException.
        when (value) {
            is String ->putSyncStringData(key, value)
            else -> throw IllegalArgumentException("not support type value: $value")
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <U> putSyncCookie(key: String, value: U) {
        when (value) {
            is String ->putSyncStringCookie(key, value)
            else -> throw IllegalArgumentException("not support type value: $value")
        }
    }

    @Throws(InterruptedException::class)
    fun putSyncLoginData(loginInfo: LoginInfo) = runBlocking { putLoginData(loginInfo) }

    suspend fun putLoginData(loginInfo: LoginInfo) {
        val text : String = gson.toJson(loginInfo)
        saveStringData("LOGIN_INFO", text)
    }

    val syncLoginData: LoginInfo
        @JvmName("syncLoginDataValue") get() = getSyncLoginData()

    fun getSyncLoginData(): LoginInfo {
        val infoText = getStringData("LOGIN_INFO")
        // If Gson yields null for the stored text, a default LoginInfo() is returned instead.
        return gson.fromJson(infoText, LoginInfo::class.java) ?: LoginInfo()
    }

    private suspend fun saveStringData(key: String, value: String, store :DataStore<Preferences>) {
        store.edit { prop ->
            prop[stringPreferencesKey(key)] = value
        }
    }

    suspend fun saveStringData(key: String, value: String) {
        saveStringData(key, value, dataStore)
    }

    suspend fun saveStringCookie(key: String, value: String) = saveStringData(key, value, cookieStore)
    
    private fun putSyncStringData(key: String, value: String) = runBlocking { saveStringData(key, value) }
    
    private fun putSyncStringCookie(key: String, value: String) = runBlocking { saveStringCookie(key, value) }


    private fun getStringData(key: String, element: String, store: DataStore<Preferences> ): String {
        // Starts at the default so a key that is absent returns it unchanged.
        var value = element
        runBlocking {
            (store.data.first { prop ->
                value = prop[stringPreferencesKey(key)] ?: element
                // Returning true accepts the first emitted snapshot, so first stops collecting
                // after one read instead of waiting for later changes.
                true
            })
        }
        return value
    }

    fun getStringData(key: String, default: String = ""): String {
        return getStringData(key, default, dataStore)
    }
    fun getStringCookie(key: String, default: String = ""): String {
        return getStringData(key, default, cookieStore)
    }
    
    /**
     * 删除存储数据
     */
    
    fun deleteStringData(key: String) {
        // Blocks until the edit is persisted; only the general data store is touched, and cookies
        // stay.
        runBlocking {
            dataStore.edit { prop ->
                prop.remove(stringPreferencesKey(key))
            }
        }
    }

    /**
     * 清空cookie存储
     */
    fun clearAllCookie() {
        runBlocking {
            cookieStore.edit { prop ->
                prop.clear()
            }
        }
    }

    /**
     * 清空所有存储
     */
    fun clearAllData() {
        // Cookies are cleared first and the data store second, each in its own blocking edit, so
        // if the second edit fails the cookies are already gone.
        clearAllCookie()
        runBlocking {
            dataStore.edit { prop ->
                prop.clear()
            }
        }
    }
}
