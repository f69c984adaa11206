/*
 * Supplies MyRetrofitClient to Dagger by delegating to RetrofitClientProvider and null-checking
 * the result, through one shared stateless factory.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.MyRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderMyRetrofitClientFactory implements Factory<MyRetrofitClient> {
  @Override
  public MyRetrofitClient get() {
    // Fresh delegation on every request.
    return providerMyRetrofitClient();
  }

  public static RetrofitClientProvider_ProviderMyRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MyRetrofitClient providerMyRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerMyRetrofitClient());
  }

  /**
   * Created lazily on the first create call; JVM class initialization builds it exactly once.
   */
  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderMyRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderMyRetrofitClientFactory();
  }
}
