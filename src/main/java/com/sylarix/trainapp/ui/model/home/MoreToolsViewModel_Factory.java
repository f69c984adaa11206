/*
 * Builds MoreToolsViewModel for Dagger. create() stores a Provider of HomePageService; get() pulls
 * one service from it on each call and passes it to newInstance(), which calls the view model's
 * constructor.
 */
package com.sylarix.trainapp.ui.model.home;

import com.sylarix.trainapp.service.HomePageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreToolsViewModel_Factory implements Factory<MoreToolsViewModel> {
  /**
   * Kept as a Provider, not a service, so the lookup happens at each get() rather than when this
   * factory is built.
   */
  private final Provider<HomePageService> homePageServiceProvider;

  public MoreToolsViewModel_Factory(Provider<HomePageService> homePageServiceProvider) {
    this.homePageServiceProvider = homePageServiceProvider;
  }

  @Override
  public MoreToolsViewModel get() {
    // Every call builds a fresh view model; no result is stored.
    return newInstance(homePageServiceProvider.get());
  }

  public static MoreToolsViewModel_Factory create(
      Provider<HomePageService> homePageServiceProvider) {
    return new MoreToolsViewModel_Factory(homePageServiceProvider);
  }

  /**
   * Builds the view model directly from a service the caller already has.
   */
  public static MoreToolsViewModel newInstance(HomePageService homePageService) {
    return new MoreToolsViewModel(homePageService);
  }
}
