/*
 * Creates MyCommentsViewModel instances from a FindService: get() asks the stored provider for the
 * service and hands it to newInstance(), which calls the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.FindService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCommentsViewModel_Factory implements Factory<MyCommentsViewModel> {
  private final Provider<FindService> findServiceProvider;

  public MyCommentsViewModel_Factory(Provider<FindService> findServiceProvider) {
    this.findServiceProvider = findServiceProvider;
  }

  @Override
  public MyCommentsViewModel get() {
    // A new view model is made on each call, and the FindService is requested from the provider
    // again every time.
    return newInstance(findServiceProvider.get());
  }

  public static MyCommentsViewModel_Factory create(Provider<FindService> findServiceProvider) {
    return new MyCommentsViewModel_Factory(findServiceProvider);
  }

  public static MyCommentsViewModel newInstance(FindService findService) {
    return new MyCommentsViewModel(findService);
  }
}
