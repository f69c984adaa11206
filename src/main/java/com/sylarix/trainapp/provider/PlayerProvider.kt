/*
 * Dagger module that builds ExoPlayer instances from the Application context.
 */
package com.sylarix.trainapp.provider

import android.app.Application

import androidx.media3.exoplayer.ExoPlayer

import dagger.Module
import dagger.Provides

@Module
object PlayerProvider {
    /**
     * This provider has no scope, so each injection builds a separate player.
     */
    @Provides
    fun providerPlayer(app: Application) = ExoPlayer.Builder(app).build()
}
