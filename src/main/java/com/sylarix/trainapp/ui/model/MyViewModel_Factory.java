/*
 * Builds MyViewModel instances: get() fetches a MyService from the provider and passes it to
 * newInstance(), which calls the constructor directly.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.MyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyViewModel_Factory implements Factory<MyViewModel> {
  private final Provider<MyService> myServiceProvider;

  public MyViewModel_Factory(Provider<MyService> myServiceProvider) {
    this.myServiceProvider = myServiceProvider;
  }

  @Override
  public MyViewModel get() {
    // Each call constructs a new view model and asks the provider for the service again.
    return newInstance(myServiceProvider.get());
  }

  public static MyViewModel_Factory create(Provider<MyService> myServiceProvider) {
    return new MyViewModel_Factory(myServiceProvider);
  }

  public static MyViewModel newInstance(MyService myService) {
    return new MyViewModel(myService);
  }
}
