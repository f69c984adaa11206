/*
 * Produces CourseViewModel objects for Dagger: get obtains a CourseService from the stored
 * provider and newInstance passes it to the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.CourseService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseViewModel_Factory implements Factory<CourseViewModel> {
  private final Provider<CourseService> courseServiceProvider;

  public CourseViewModel_Factory(Provider<CourseService> courseServiceProvider) {
    this.courseServiceProvider = courseServiceProvider;
  }

  @Override
  public CourseViewModel get() {
    // The provider is asked on every call; whether instances share one service is up to that
    // provider's scope.
    return newInstance(courseServiceProvider.get());
  }

  public static CourseViewModel_Factory create(Provider<CourseService> courseServiceProvider) {
    return new CourseViewModel_Factory(courseServiceProvider);
  }

  public static CourseViewModel newInstance(CourseService courseService) {
    return new CourseViewModel(courseService);
  }
}
