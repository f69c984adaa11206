/*
 * Holds the string constants used as key names for entries in the preference stores.
 */
package com.sylarix.trainapp.datastore

object StorageKeys {
    const val TOKEN_KEY = "TOKEN"
    const val USER_NAME = "USER_NAME"
    const val REM_PWD = "REM_PWD"
    const val PASSWORD = "PASSWORD"
    const val THEME = "THEME"
    const val MARKET = "MARKET"
    const val IS_READ = "IS_READ"
    const val LANGUAGE = "LANGUAGE"
    const val SITE = "SITE"
    const val TRAIN_SERVER_URL = "TRAIN_SERVER_URL"
    /**
     * Same text as the literal key TrainDataStore uses for the JSON-serialized LoginInfo.
     */
    const val LOGIN_INFO = "LOGIN_INFO"
    const val LOGIN_STATE = "LOGIN_STATE"


}
