/*
 * Builds MyCollectedCaseViewModel for Dagger. The MyService provider given to create() is stored,
 * and each get() asks it for a service and passes that to newInstance(), which calls the
 * constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.MyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCollectedCaseViewModel_Factory implements Factory<MyCollectedCaseViewModel> {
  private final Provider<MyService> myServiceProvider;

  public MyCollectedCaseViewModel_Factory(Provider<MyService> myServiceProvider) {
    this.myServiceProvider = myServiceProvider;
  }

  @Override
  public MyCollectedCaseViewModel get() {
    // Nothing is cached, so each call creates a separate MyCollectedCaseViewModel. Sharing of
    // MyService depends only on its provider.
    return newInstance(myServiceProvider.get());
  }

  public static MyCollectedCaseViewModel_Factory create(Provider<MyService> myServiceProvider) {
    return new MyCollectedCaseViewModel_Factory(myServiceProvider);
  }

  public static MyCollectedCaseViewModel newInstance(MyService myService) {
    return new MyCollectedCaseViewModel(myService);
  }
}
