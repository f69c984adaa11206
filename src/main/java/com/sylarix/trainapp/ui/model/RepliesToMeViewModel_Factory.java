/*
 * Creates RepliesToMeViewModel instances from a FindService: get() obtains the service from the
 * stored provider and passes it to newInstance(), which calls the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.FindService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepliesToMeViewModel_Factory implements Factory<RepliesToMeViewModel> {
  private final Provider<FindService> findServiceProvider;

  public RepliesToMeViewModel_Factory(Provider<FindService> findServiceProvider) {
    this.findServiceProvider = findServiceProvider;
  }

  @Override
  public RepliesToMeViewModel get() {
    // Each call returns a new view model, and the provider is asked for the service again rather
    // than the service being kept.
    return newInstance(findServiceProvider.get());
  }

  public static RepliesToMeViewModel_Factory create(Provider<FindService> findServiceProvider) {
    return new RepliesToMeViewModel_Factory(findServiceProvider);
  }

  public static RepliesToMeViewModel newInstance(FindService findService) {
    return new RepliesToMeViewModel(findService);
  }
}
