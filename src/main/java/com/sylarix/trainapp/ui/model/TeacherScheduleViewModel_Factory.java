/*
 * Builds a TeacherScheduleViewModel that depends on a MyService. get resolves the service through
 * the stored provider on each call and passes it to newInstance, which invokes the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.MyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeacherScheduleViewModel_Factory implements Factory<TeacherScheduleViewModel> {
  private final Provider<MyService> myServiceProvider;

  public TeacherScheduleViewModel_Factory(Provider<MyService> myServiceProvider) {
    this.myServiceProvider = myServiceProvider;
  }

  @Override
  public TeacherScheduleViewModel get() {
    return newInstance(myServiceProvider.get());
  }

  /**
   * Stores the provider without resolving it; the MyService is first fetched when get runs.
   */
  public static TeacherScheduleViewModel_Factory create(Provider<MyService> myServiceProvider) {
    return new TeacherScheduleViewModel_Factory(myServiceProvider);
  }

  public static TeacherScheduleViewModel newInstance(MyService myService) {
    return new TeacherScheduleViewModel(myService);
  }
}
