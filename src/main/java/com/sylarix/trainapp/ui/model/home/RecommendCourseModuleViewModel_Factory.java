/*
 * Builds RecommendCourseModuleViewModel for Dagger. The factory holds a Provider of
 * HomePageService; get() asks it for a service and hands it to newInstance(), which constructs the
 * view model, while create() only wraps the provider.
 */
package com.sylarix.trainapp.ui.model.home;

import com.sylarix.trainapp.service.HomePageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendCourseModuleViewModel_Factory implements Factory<RecommendCourseModuleViewModel> {
  /**
   * Read on each get(), so each new view model gets whatever service the provider returns at that
   * moment.
   */
  private final Provider<HomePageService> homePageServiceProvider;

  public RecommendCourseModuleViewModel_Factory(Provider<HomePageService> homePageServiceProvider) {
    this.homePageServiceProvider = homePageServiceProvider;
  }

  @Override
  public RecommendCourseModuleViewModel get() {
    // Builds a new view model on every call; none is kept.
    return newInstance(homePageServiceProvider.get());
  }

  public static RecommendCourseModuleViewModel_Factory create(
      Provider<HomePageService> homePageServiceProvider) {
    return new RecommendCourseModuleViewModel_Factory(homePageServiceProvider);
  }

  /**
   * For callers holding a HomePageService already; skips the Provider step.
   */
  public static RecommendCourseModuleViewModel newInstance(HomePageService homePageService) {
    return new RecommendCourseModuleViewModel(homePageService);
  }
}
