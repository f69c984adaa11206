/*
 * Provides OnlineSurveyRetrofitClient to Dagger; both get and the static method end in
 * RetrofitClientProvider, with a null check between provider and caller.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.OnlineSurveyRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderOnlineSurveyRetrofitClientFactory implements Factory<OnlineSurveyRetrofitClient> {
  @Override
  public OnlineSurveyRetrofitClient get() {
    // Delegates on every request.
    return providerOnlineSurveyRetrofitClient();
  }

  /**
   * Returns the one holder-owned factory, which is sufficient because the class has no fields that
   * could differ between instances.
   */
  public static RetrofitClientProvider_ProviderOnlineSurveyRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OnlineSurveyRetrofitClient providerOnlineSurveyRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerOnlineSurveyRetrofitClient());
  }

  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderOnlineSurveyRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderOnlineSurveyRetrofitClientFactory();
  }
}
