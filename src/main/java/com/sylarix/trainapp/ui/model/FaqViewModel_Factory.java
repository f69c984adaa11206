/*
 * Builds FaqViewModel for Dagger. create() stores a FindService provider, and each get() pulls a
 * FindService from it and passes it to newInstance(), which invokes the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.FindService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FaqViewModel_Factory implements Factory<FaqViewModel> {
  private final Provider<FindService> findServiceProvider;

  public FaqViewModel_Factory(Provider<FindService> findServiceProvider) {
    this.findServiceProvider = findServiceProvider;
  }

  @Override
  public FaqViewModel get() {
    // Produces a new FaqViewModel per call. The service instance it receives is whatever the
    // FindService provider returns.
    return newInstance(findServiceProvider.get());
  }

  public static FaqViewModel_Factory create(Provider<FindService> findServiceProvider) {
    return new FaqViewModel_Factory(findServiceProvider);
  }

  public static FaqViewModel newInstance(FindService findService) {
    return new FaqViewModel(findService);
  }
}
