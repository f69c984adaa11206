/*
 * Provides VehicleVideoRetrofitClient to Dagger; get forwards to a static method that calls
 * RetrofitClientProvider and rejects a null client.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.VehicleVideoRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderVehicleVideoRetrofitClientFactory implements Factory<VehicleVideoRetrofitClient> {
  @Override
  public VehicleVideoRetrofitClient get() {
    // No caching here; each request delegates again.
    return providerVehicleVideoRetrofitClient();
  }

  /**
   * Returns the factory built once by InstanceHolder's class initialization; extra instances are
   * unnecessary because the factory has no fields.
   */
  public static RetrofitClientProvider_ProviderVehicleVideoRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VehicleVideoRetrofitClient providerVehicleVideoRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerVehicleVideoRetrofitClient());
  }

  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderVehicleVideoRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderVehicleVideoRetrofitClientFactory();
  }
}
