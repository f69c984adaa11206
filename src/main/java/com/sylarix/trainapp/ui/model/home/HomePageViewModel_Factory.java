/*
 * Builds HomePageViewModel for Dagger. The factory keeps a Provider of HomePageService; each get()
 * asks it for a service and passes the result to newInstance(), the single place the constructor
 * is called.
 */
package com.sylarix.trainapp.ui.model.home;

import com.sylarix.trainapp.service.HomePageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePageViewModel_Factory implements Factory<HomePageViewModel> {
  private final Provider<HomePageService> homePageServiceProvider;

  public HomePageViewModel_Factory(Provider<HomePageService> homePageServiceProvider) {
    this.homePageServiceProvider = homePageServiceProvider;
  }

  @Override
  public HomePageViewModel get() {
    // A new HomePageViewModel comes back on every call; this class keeps no instance between
    // calls.
    return newInstance(homePageServiceProvider.get());
  }

  public static HomePageViewModel_Factory create(
      Provider<HomePageService> homePageServiceProvider) {
    return new HomePageViewModel_Factory(homePageServiceProvider);
  }

  /**
   * Static route for callers that already have a HomePageService and need no Provider.
   */
  public static HomePageViewModel newInstance(HomePageService homePageService) {
    return new HomePageViewModel(homePageService);
  }
}
