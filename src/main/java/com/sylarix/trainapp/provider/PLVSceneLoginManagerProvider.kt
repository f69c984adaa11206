/*
 * Dagger module that provides a single PLVSceneLoginManager per singleton-scoped component,
 * created with its no-argument constructor.
 */
package com.sylarix.trainapp.provider

import com.pelrinex.livescenes.feature.login.PLVSceneLoginManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
object PLVSceneLoginManagerProvider {
    @Singleton
    @Provides
    fun providerPLVSceneLoginManager() = PLVSceneLoginManager()
}
