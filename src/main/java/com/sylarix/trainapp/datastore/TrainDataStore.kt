package com.sylarix.trainapp.datastore

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Cookies live in a separate preferences file from general settings, so clearing one store leaves
 * the other intact.
 */
val Context.cookieStore by preferencesDataStore(name = "TrainCookieStore")

/**
 * preferencesDataStore must yield one instance per file name in a process; declaring these
 * delegates only at top level keeps that rule.
 */
val Context.dataStore by preferencesDataStore(name = "TrainDataStore")
