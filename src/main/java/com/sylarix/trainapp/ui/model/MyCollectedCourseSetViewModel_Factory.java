/*
 * Builds MyCollectedCourseSetViewModel instances for the injector: get() asks the stored MyService
 * provider for a service and passes it to newInstance(), which calls the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.MyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCollectedCourseSetViewModel_Factory implements Factory<MyCollectedCourseSetViewModel> {
  private final Provider<MyService> myServiceProvider;

  public MyCollectedCourseSetViewModel_Factory(Provider<MyService> myServiceProvider) {
    this.myServiceProvider = myServiceProvider;
  }

  @Override
  public MyCollectedCourseSetViewModel get() {
    // Each call returns a new view model, and the service is fetched from the provider again on
    // every call rather than kept by this factory.
    return newInstance(myServiceProvider.get());
  }

  public static MyCollectedCourseSetViewModel_Factory create(Provider<MyService> myServiceProvider) {
    return new MyCollectedCourseSetViewModel_Factory(myServiceProvider);
  }

  public static MyCollectedCourseSetViewModel newInstance(MyService myService) {
    return new MyCollectedCourseSetViewModel(myService);
  }
}
