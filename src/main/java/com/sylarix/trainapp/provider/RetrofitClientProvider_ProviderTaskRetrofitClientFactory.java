/*
 * Routes requests for TaskRetrofitClient to RetrofitClientProvider, adding a null check; one
 * stateless factory instance is shared through InstanceHolder.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.TaskRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderTaskRetrofitClientFactory implements Factory<TaskRetrofitClient> {
  @Override
  public TaskRetrofitClient get() {
    // Each call asks the provider again; this factory keeps no client between calls.
    return providerTaskRetrofitClient();
  }

  /**
   * Same object on every call.
   */
  public static RetrofitClientProvider_ProviderTaskRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TaskRetrofitClient providerTaskRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerTaskRetrofitClient());
  }

  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderTaskRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderTaskRetrofitClientFactory();
  }
}
