/*
 * Builds MyCollectedNoticeViewModel instances for the injector: get() obtains a MyService from the
 * provider and hands it to newInstance(), which invokes the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.MyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCollectedNoticeViewModel_Factory implements Factory<MyCollectedNoticeViewModel> {
  private final Provider<MyService> myServiceProvider;

  public MyCollectedNoticeViewModel_Factory(Provider<MyService> myServiceProvider) {
    this.myServiceProvider = myServiceProvider;
  }

  @Override
  public MyCollectedNoticeViewModel get() {
    // Each call constructs a fresh view model; the service is requested from the provider anew
    // each time.
    return newInstance(myServiceProvider.get());
  }

  public static MyCollectedNoticeViewModel_Factory create(Provider<MyService> myServiceProvider) {
    return new MyCollectedNoticeViewModel_Factory(myServiceProvider);
  }

  public static MyCollectedNoticeViewModel newInstance(MyService myService) {
    return new MyCollectedNoticeViewModel(myService);
  }
}
