/*
 * Constructs SpecialDetailViewModel objects for Dagger. A SpecialService provider is stored at
 * construction, get() resolves a service from it and hands it to newInstance(), and create()
 * builds the factory from a provider.
 */
package com.sylarix.trainapp.ui.model.home.tools;

import com.sylarix.trainapp.service.SpecialService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialDetailViewModel_Factory implements Factory<SpecialDetailViewModel> {
  private final Provider<SpecialService> specialServiceProvider;

  public SpecialDetailViewModel_Factory(Provider<SpecialService> specialServiceProvider) {
    this.specialServiceProvider = specialServiceProvider;
  }

  @Override
  public SpecialDetailViewModel get() {
    // Each call yields a separate view model, and whether the service is shared follows the
    // provider's binding.
    return newInstance(specialServiceProvider.get());
  }

  public static SpecialDetailViewModel_Factory create(
      Provider<SpecialService> specialServiceProvider) {
    return new SpecialDetailViewModel_Factory(specialServiceProvider);
  }

  public static SpecialDetailViewModel newInstance(SpecialService specialService) {
    return new SpecialDetailViewModel(specialService);
  }
}
