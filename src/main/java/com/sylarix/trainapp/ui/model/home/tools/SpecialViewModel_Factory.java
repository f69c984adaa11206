/*
 * Creates SpecialViewModel instances for Dagger. get() asks a stored SpecialService provider for a
 * service and passes it to newInstance(), which calls the constructor, and create() builds the
 * factory around the provider.
 */
package com.sylarix.trainapp.ui.model.home.tools;

import com.sylarix.trainapp.service.SpecialService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialViewModel_Factory implements Factory<SpecialViewModel> {
  private final Provider<SpecialService> specialServiceProvider;

  public SpecialViewModel_Factory(Provider<SpecialService> specialServiceProvider) {
    this.specialServiceProvider = specialServiceProvider;
  }

  @Override
  public SpecialViewModel get() {
    // Nothing is cached, so each call builds a new view model.
    return newInstance(specialServiceProvider.get());
  }

  public static SpecialViewModel_Factory create(Provider<SpecialService> specialServiceProvider) {
    return new SpecialViewModel_Factory(specialServiceProvider);
  }

  public static SpecialViewModel newInstance(SpecialService specialService) {
    return new SpecialViewModel(specialService);
  }
}
