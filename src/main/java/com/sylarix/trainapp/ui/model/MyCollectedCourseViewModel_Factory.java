/*
 * Builds MyCollectedCourseViewModel instances: get() draws a MyService from the stored provider
 * and passes it to newInstance(), while create() wraps a provider into a factory.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.MyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCollectedCourseViewModel_Factory implements Factory<MyCollectedCourseViewModel> {
  private final Provider<MyService> myServiceProvider;

  public MyCollectedCourseViewModel_Factory(Provider<MyService> myServiceProvider) {
    this.myServiceProvider = myServiceProvider;
  }

  @Override
  public MyCollectedCourseViewModel get() {
    // A new view model is constructed per call, and the provider is consulted every time instead
    // of the service being cached.
    return newInstance(myServiceProvider.get());
  }

  public static MyCollectedCourseViewModel_Factory create(Provider<MyService> myServiceProvider) {
    return new MyCollectedCourseViewModel_Factory(myServiceProvider);
  }

  public static MyCollectedCourseViewModel newInstance(MyService myService) {
    return new MyCollectedCourseViewModel(myService);
  }
}
