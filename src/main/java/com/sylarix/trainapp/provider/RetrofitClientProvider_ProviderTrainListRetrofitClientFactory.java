/*
 * Provides TrainListRetrofitClient to Dagger by forwarding each request to RetrofitClientProvider
 * and null-checking the result.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.TrainListRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderTrainListRetrofitClientFactory implements Factory<TrainListRetrofitClient> {
  @Override
  public TrainListRetrofitClient get() {
    return providerTrainListRetrofitClient();
  }

  public static RetrofitClientProvider_ProviderTrainListRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException when the provider returns null, so a missing client is reported
   * here instead of being injected.
   */
  public static TrainListRetrofitClient providerTrainListRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerTrainListRetrofitClient());
  }

  /**
   * Holds the shared factory, built once when create first runs.
   */
  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderTrainListRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderTrainListRetrofitClientFactory();
  }
}
