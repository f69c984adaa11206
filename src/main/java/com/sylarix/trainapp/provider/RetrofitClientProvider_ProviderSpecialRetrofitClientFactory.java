/*
 * Supplies SpecialRetrofitClient to Dagger: get defers to a static method that calls
 * RetrofitClientProvider and throws if the client is null.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.SpecialRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderSpecialRetrofitClientFactory implements Factory<SpecialRetrofitClient> {
  @Override
  public SpecialRetrofitClient get() {
    return providerSpecialRetrofitClient();
  }

  public static RetrofitClientProvider_ProviderSpecialRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SpecialRetrofitClient providerSpecialRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerSpecialRetrofitClient());
  }

  /**
   * Lazy holder for the single factory instance; the JVM initializes it on first access from
   * create, and only once.
   */
  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderSpecialRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderSpecialRetrofitClientFactory();
  }
}
