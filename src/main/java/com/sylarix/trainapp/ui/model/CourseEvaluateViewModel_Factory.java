/*
 * Builds CourseEvaluateViewModel objects for Dagger, taking a CourseDetailService from the stored
 * provider in get and handing it to the constructor through newInstance.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.CourseDetailService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseEvaluateViewModel_Factory implements Factory<CourseEvaluateViewModel> {
  private final Provider<CourseDetailService> courseDetailServiceProvider;

  public CourseEvaluateViewModel_Factory(
      Provider<CourseDetailService> courseDetailServiceProvider) {
    this.courseDetailServiceProvider = courseDetailServiceProvider;
  }

  @Override
  public CourseEvaluateViewModel get() {
    // Each call fetches the service again, so one service is shared across view models only if the
    // provider is scoped that way.
    return newInstance(courseDetailServiceProvider.get());
  }

  public static CourseEvaluateViewModel_Factory create(
      Provider<CourseDetailService> courseDetailServiceProvider) {
    return new CourseEvaluateViewModel_Factory(courseDetailServiceProvider);
  }

  public static CourseEvaluateViewModel newInstance(CourseDetailService courseDetailService) {
    return new CourseEvaluateViewModel(courseDetailService);
  }
}
