/*
 * Supplies FindRetrofitClient to Dagger from RetrofitClientProvider, rejecting a null result.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.FindRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderFindRetrofitClientFactory implements Factory<FindRetrofitClient> {
  @Override
  public FindRetrofitClient get() {
    return providerFindRetrofitClient();
  }

  /**
   * Returns the shared holder instance.
   */
  public static RetrofitClientProvider_ProviderFindRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FindRetrofitClient providerFindRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerFindRetrofitClient());
  }

  /**
   * Lazy holder: the single factory object is created when create first loads this class, and
   * class initialization guarantees it is built only once.
   */
  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderFindRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderFindRetrofitClientFactory();
  }
}
