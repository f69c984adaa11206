/*
 * Creates LecturerCloudLibraryViewModel instances for Dagger from a stored HomePageService
 * provider. create() builds the factory around the provider, get() fetches a service and forwards
 * it to newInstance(), and newInstance() calls the view model's constructor directly.
 */
package com.sylarix.trainapp.ui.model.home.tools;

import com.sylarix.trainapp.service.HomePageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LecturerCloudLibraryViewModel_Factory implements Factory<LecturerCloudLibraryViewModel> {
  private final Provider<HomePageService> homePageServiceProvider;

  public LecturerCloudLibraryViewModel_Factory(
      Provider<HomePageService> homePageServiceProvider) {
    this.homePageServiceProvider = homePageServiceProvider;
  }

  @Override
  public LecturerCloudLibraryViewModel get() {
    // The service is fetched on each call, not when the factory is built.
    return newInstance(homePageServiceProvider.get());
  }

  public static LecturerCloudLibraryViewModel_Factory create(
      Provider<HomePageService> homePageServiceProvider) {
    return new LecturerCloudLibraryViewModel_Factory(homePageServiceProvider);
  }

  public static LecturerCloudLibraryViewModel newInstance(HomePageService homePageService) {
    return new LecturerCloudLibraryViewModel(homePageService);
  }
}
