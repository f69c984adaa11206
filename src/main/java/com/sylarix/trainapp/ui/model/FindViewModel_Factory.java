/*
 * Builds FindViewModel for Dagger. The FindService provider passed to create() is kept, and each
 * get() asks it for a service and calls newInstance(), which runs the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.FindService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindViewModel_Factory implements Factory<FindViewModel> {
  private final Provider<FindService> findServiceProvider;

  public FindViewModel_Factory(Provider<FindService> findServiceProvider) {
    this.findServiceProvider = findServiceProvider;
  }

  @Override
  public FindViewModel get() {
    // No caching happens here, so every call returns a distinct FindViewModel.
    return newInstance(findServiceProvider.get());
  }

  public static FindViewModel_Factory create(Provider<FindService> findServiceProvider) {
    return new FindViewModel_Factory(findServiceProvider);
  }

  public static FindViewModel newInstance(FindService findService) {
    return new FindViewModel(findService);
  }
}
