/*
 * Hands Dagger a RankRetrofitClient from RetrofitClientProvider, rejecting null; the factory
 * itself is stateless and shared.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.RankRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderRankRetrofitClientFactory implements Factory<RankRetrofitClient> {
  @Override
  public RankRetrofitClient get() {
    return providerRankRetrofitClient();
  }

  public static RetrofitClientProvider_ProviderRankRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Public and static so the client can be built without a factory object; a null result throws
   * NullPointerException rather than being returned.
   */
  public static RankRetrofitClient providerRankRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerRankRetrofitClient());
  }

  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderRankRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderRankRetrofitClientFactory();
  }
}
