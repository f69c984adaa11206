/*
 * Builds VehicleVideoViewModel objects for Dagger from three stored providers, for an ExoPlayer, a
 * VehicleVideoService and a CourseService. create() wraps the providers in a new factory, and
 * get() resolves one value from each and forwards them to newInstance(). newInstance() then calls
 * the view model constructor directly.
 */
package com.sylarix.trainapp.ui.model.home.tools;

import androidx.media3.exoplayer.ExoPlayer;

import com.sylarix.trainapp.service.CourseService;
import com.sylarix.trainapp.service.VehicleVideoService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VehicleVideoViewModel_Factory implements Factory<VehicleVideoViewModel> {
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<VehicleVideoService> vehicleVideoServiceProvider;

  private final Provider<CourseService> courseServiceProvider;

  public VehicleVideoViewModel_Factory(Provider<ExoPlayer> playerProvider,
      Provider<VehicleVideoService> vehicleVideoServiceProvider,
      Provider<CourseService> courseServiceProvider) {
    this.playerProvider = playerProvider;
    this.vehicleVideoServiceProvider = vehicleVideoServiceProvider;
    this.courseServiceProvider = courseServiceProvider;
  }

  @Override
  public VehicleVideoViewModel get() {
    // The providers are queried left to right, player first, and a new view model is built on
    // every call. Whether each view model gets its own ExoPlayer depends on how that provider is
    // bound.
    return newInstance(playerProvider.get(), vehicleVideoServiceProvider.get(), courseServiceProvider.get());
  }

  public static VehicleVideoViewModel_Factory create(Provider<ExoPlayer> playerProvider,
      Provider<VehicleVideoService> vehicleVideoServiceProvider,
      Provider<CourseService> courseServiceProvider) {
    return new VehicleVideoViewModel_Factory(playerProvider, vehicleVideoServiceProvider, courseServiceProvider);
  }

  public static VehicleVideoViewModel newInstance(ExoPlayer player,
      VehicleVideoService vehicleVideoService, CourseService courseService) {
    return new VehicleVideoViewModel(player, vehicleVideoService, courseService);
  }
}
