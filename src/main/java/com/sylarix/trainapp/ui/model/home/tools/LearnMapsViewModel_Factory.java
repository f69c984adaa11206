/*
 * Produces LearnMapsViewModel objects on demand for Dagger. The constructor stores a
 * HomePageService provider, get() asks it for a service and routes it through newInstance(), and
 * create() is the static entry point that builds the factory itself.
 */
package com.sylarix.trainapp.ui.model.home.tools;

import com.sylarix.trainapp.service.HomePageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearnMapsViewModel_Factory implements Factory<LearnMapsViewModel> {
  private final Provider<HomePageService> homePageServiceProvider;

  public LearnMapsViewModel_Factory(Provider<HomePageService> homePageServiceProvider) {
    this.homePageServiceProvider = homePageServiceProvider;
  }

  @Override
  public LearnMapsViewModel get() {
    // Each call builds a new view model.
    return newInstance(homePageServiceProvider.get());
  }

  public static LearnMapsViewModel_Factory create(
      Provider<HomePageService> homePageServiceProvider) {
    return new LearnMapsViewModel_Factory(homePageServiceProvider);
  }

  public static LearnMapsViewModel newInstance(HomePageService homePageService) {
    return new LearnMapsViewModel(homePageService);
  }
}
