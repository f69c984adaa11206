/*
 * Creates MyCommentViewModel instances: get() pulls a MyService from the stored provider and
 * passes it to newInstance(), which calls the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.MyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCommentViewModel_Factory implements Factory<MyCommentViewModel> {
  private final Provider<MyService> myServiceProvider;

  public MyCommentViewModel_Factory(Provider<MyService> myServiceProvider) {
    this.myServiceProvider = myServiceProvider;
  }

  @Override
  public MyCommentViewModel get() {
    // Every call yields a new view model, with the service fetched from the provider again each
    // time.
    return newInstance(myServiceProvider.get());
  }

  public static MyCommentViewModel_Factory create(Provider<MyService> myServiceProvider) {
    return new MyCommentViewModel_Factory(myServiceProvider);
  }

  public static MyCommentViewModel newInstance(MyService myService) {
    return new MyCommentViewModel(myService);
  }
}
