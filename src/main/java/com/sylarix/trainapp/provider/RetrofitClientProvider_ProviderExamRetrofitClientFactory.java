/*
 * Routes Dagger's requests for ExamRetrofitClient to RetrofitClientProvider, adding a non-null
 * check; no state is kept between calls.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.ExamRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderExamRetrofitClientFactory implements Factory<ExamRetrofitClient> {
  @Override
  public ExamRetrofitClient get() {
    // Each call re-invokes the provider method; whether the client object is reused is decided by
    // RetrofitClientProvider, not by this factory.
    return providerExamRetrofitClient();
  }

  public static RetrofitClientProvider_ProviderExamRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ExamRetrofitClient providerExamRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerExamRetrofitClient());
  }

  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderExamRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderExamRetrofitClientFactory();
  }
}
