/*
 * Hands Dagger the CodeSelectRetrofitClient built by RetrofitClientProvider, checking it for null;
 * the factory is stateless, so create returns one shared instance.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.CodeSelectRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderCodeSelectRetrofitClientFactory implements Factory<CodeSelectRetrofitClient> {
  @Override
  public CodeSelectRetrofitClient get() {
    return providerCodeSelectRetrofitClient();
  }

  public static RetrofitClientProvider_ProviderCodeSelectRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CodeSelectRetrofitClient providerCodeSelectRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerCodeSelectRetrofitClient());
  }

  /**
   * Holder class defers building the shared factory until create first touches it, and JVM class
   * initialization runs that construction exactly once even under concurrent calls.
   */
  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderCodeSelectRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderCodeSelectRetrofitClientFactory();
  }
}
