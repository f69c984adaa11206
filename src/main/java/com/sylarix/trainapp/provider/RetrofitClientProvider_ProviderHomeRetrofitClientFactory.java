/*
 * Supplies CourseRetrofitClient to Dagger by forwarding to RetrofitClientProvider's
 * providerHomeRetrofitClient and null-checking the result.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.CourseRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderHomeRetrofitClientFactory implements Factory<CourseRetrofitClient> {
  @Override
  public CourseRetrofitClient get() {
    return providerHomeRetrofitClient();
  }

  public static RetrofitClientProvider_ProviderHomeRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static so callers can obtain the client without a factory; a null from the provider throws
   * NullPointerException.
   */
  public static CourseRetrofitClient providerHomeRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerHomeRetrofitClient());
  }

  /**
   * Holds the single stateless factory, built on first use.
   */
  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderHomeRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderHomeRetrofitClientFactory();
  }
}
