/*
 * Keeps the app theme as Compose state, read from the TrainDataStore key THEME with RED as the
 * default; changing it stores the new name, updates the state and restarts the app.
 */
package com.sylarix.trainapp.ui.model

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

import com.sylarix.trainapp.common.restartApp
import com.sylarix.trainapp.datastore.TrainDataStore
import com.sylarix.trainapp.ui.theme.Theme

import javax.inject.Inject

/**
 * 应用设置模型，用于统一管理整个应用的设置项
 */
class AppSettingsViewModel @Inject constructor(

    ) : ViewModel() {
    /**
     * Theme.valueOf throws IllegalArgumentException if the stored string is not the name of a
     * Theme constant.
     */
    val theme = mutableStateOf(
        Theme.valueOf(
                TrainDataStore.getStringData(
                    "THEME",
                    "RED"
                )
            )
    )

    fun changeTheme(
        newTheme: Theme
    ) {
        // The state is set and the app restarted only after putSyncData returns, so the new name
        // is stored before the restart.
        TrainDataStore.putSyncData(
            "THEME",
            newTheme.name
        ).also {
            theme.value = newTheme
            restartApp()
        }
    }
}
