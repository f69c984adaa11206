/*
 * Produces CaseViewModel objects for Dagger, passing a FindService obtained from the stored
 * provider into the constructor via newInstance.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.FindService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaseViewModel_Factory implements Factory<CaseViewModel> {
  private final Provider<FindService> findServiceProvider;

  public CaseViewModel_Factory(Provider<FindService> findServiceProvider) {
    this.findServiceProvider = findServiceProvider;
  }

  @Override
  public CaseViewModel get() {
    // Each call fetches the service anew from the provider, so sharing depends on that provider's
    // scope.
    return newInstance(findServiceProvider.get());
  }

  public static CaseViewModel_Factory create(Provider<FindService> findServiceProvider) {
    return new CaseViewModel_Factory(findServiceProvider);
  }

  public static CaseViewModel newInstance(FindService findService) {
    return new CaseViewModel(findService);
  }
}
