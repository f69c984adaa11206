/*
 * Builds GrowthPathViewModel objects for Dagger. The constructor stores a HomePageService
 * provider, get() resolves a service from it and passes it to newInstance(), and create() is the
 * static way to make the factory.
 */
package com.sylarix.trainapp.ui.model.home.tools;

import com.sylarix.trainapp.service.HomePageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrowthPathViewModel_Factory implements Factory<GrowthPathViewModel> {
  private final Provider<HomePageService> homePageServiceProvider;

  public GrowthPathViewModel_Factory(Provider<HomePageService> homePageServiceProvider) {
    this.homePageServiceProvider = homePageServiceProvider;
  }

  @Override
  public GrowthPathViewModel get() {
    // Each call builds a new view model from whatever the provider returns.
    return newInstance(homePageServiceProvider.get());
  }

  public static GrowthPathViewModel_Factory create(
      Provider<HomePageService> homePageServiceProvider) {
    return new GrowthPathViewModel_Factory(homePageServiceProvider);
  }

  public static GrowthPathViewModel newInstance(HomePageService homePageService) {
    return new GrowthPathViewModel(homePageService);
  }
}
