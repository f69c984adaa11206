/*
 * Supplies UserRetrofitClient to Dagger from RetrofitClientProvider; the factory holds no state,
 * so create hands out one shared instance.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.UserRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderUserRetrofitClientFactory implements Factory<UserRetrofitClient> {
  @Override
  public UserRetrofitClient get() {
    return providerUserRetrofitClient();
  }

  public static RetrofitClientProvider_ProviderUserRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static entry that calls the provider and throws if its result is null; get simply forwards
   * here.
   */
  public static UserRetrofitClient providerUserRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerUserRetrofitClient());
  }

  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderUserRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderUserRetrofitClientFactory();
  }
}
