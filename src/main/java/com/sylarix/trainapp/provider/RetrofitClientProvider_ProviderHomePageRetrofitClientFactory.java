/*
 * Provides HomePageRetrofitClient to Dagger; get forwards to the static method, which asks
 * RetrofitClientProvider for the client and fails fast if it is null.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.HomePageRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderHomePageRetrofitClientFactory implements Factory<HomePageRetrofitClient> {
  @Override
  public HomePageRetrofitClient get() {
    return providerHomePageRetrofitClient();
  }

  /**
   * No state means one factory serves every request, so this returns the instance held by
   * InstanceHolder rather than constructing a new one.
   */
  public static RetrofitClientProvider_ProviderHomePageRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomePageRetrofitClient providerHomePageRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerHomePageRetrofitClient());
  }

  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderHomePageRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderHomePageRetrofitClientFactory();
  }
}
