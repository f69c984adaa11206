/*
 * Connects Dagger to RetrofitClientProvider for MessageRetrofitClient: get calls the static
 * provider method, which null-checks what the provider returns.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.MessageRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderMessageRetrofitClientFactory implements Factory<MessageRetrofitClient> {
  @Override
  public MessageRetrofitClient get() {
    return providerMessageRetrofitClient();
  }

  public static RetrofitClientProvider_ProviderMessageRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Returns whatever RetrofitClientProvider builds, unchanged, or throws if it is null, so a
   * misconfigured provider surfaces at injection time rather than later.
   */
  public static MessageRetrofitClient providerMessageRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerMessageRetrofitClient());
  }

  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderMessageRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderMessageRetrofitClientFactory();
  }
}
