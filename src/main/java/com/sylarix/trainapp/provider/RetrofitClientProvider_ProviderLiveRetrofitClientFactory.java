/*
 * Gives Dagger a LiveRetrofitClient by calling RetrofitClientProvider and refusing a null return;
 * the factory carries no fields.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.LiveRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderLiveRetrofitClientFactory implements Factory<LiveRetrofitClient> {
  @Override
  public LiveRetrofitClient get() {
    // Nothing is cached here; each request delegates again.
    return providerLiveRetrofitClient();
  }

  /**
   * Always hands back the same factory because InstanceHolder's field is static final and set once
   * during class initialization.
   */
  public static RetrofitClientProvider_ProviderLiveRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LiveRetrofitClient providerLiveRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerLiveRetrofitClient());
  }

  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderLiveRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderLiveRetrofitClientFactory();
  }
}
