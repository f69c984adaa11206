/*
 * Supplies ExoPlayer instances to Dagger: get resolves the Application from the injected provider
 * on each call and passes it to PlayerProvider, with a null check on the result.
 */
package com.sylarix.trainapp.provider;

import android.app.Application;

import androidx.media3.exoplayer.ExoPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlayerProvider_ProviderPlayerFactory implements Factory<ExoPlayer> {
  /**
   * Queried once per get call, not at construction, so the Application is resolved lazily.
   */
  private final Provider<Application> appProvider;

  public PlayerProvider_ProviderPlayerFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public ExoPlayer get() {
    return providerPlayer(appProvider.get());
  }

  public static PlayerProvider_ProviderPlayerFactory create(Provider<Application> appProvider) {
    return new PlayerProvider_ProviderPlayerFactory(appProvider);
  }

  public static ExoPlayer providerPlayer(Application app) {
    return Preconditions.checkNotNullFromProvides(PlayerProvider.INSTANCE.providerPlayer(app));
  }
}
