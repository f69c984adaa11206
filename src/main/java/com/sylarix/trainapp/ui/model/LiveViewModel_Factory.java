/*
 * Assembles LiveViewModel for Dagger from four providers: an ExoPlayer, a LiveService, a
 * CourseService and a TrainListService. create() stores the providers, and each get() asks every
 * provider for a value and passes the four results to newInstance(), which calls the constructor
 * with the same argument order.
 */
package com.sylarix.trainapp.ui.model;

import androidx.media3.exoplayer.ExoPlayer;

import com.sylarix.trainapp.service.CourseService;
import com.sylarix.trainapp.service.LiveService;
import com.sylarix.trainapp.service.TrainListService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiveViewModel_Factory implements Factory<LiveViewModel> {
  /**
   * Whether repeated get() calls share one player or each receive their own depends on the
   * ExoPlayer binding. This factory only calls the provider.
   */
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<LiveService> liveServiceProvider;

  private final Provider<CourseService> courseServiceProvider;

  private final Provider<TrainListService> trainListServiceProvider;

  public LiveViewModel_Factory(Provider<ExoPlayer> playerProvider,
      Provider<LiveService> liveServiceProvider, Provider<CourseService> courseServiceProvider,
      Provider<TrainListService> trainListServiceProvider) {
    // Each provider is kept unchanged and queried lazily on every get(), not once at construction.
    this.playerProvider = playerProvider;
    this.liveServiceProvider = liveServiceProvider;
    this.courseServiceProvider = courseServiceProvider;
    this.trainListServiceProvider = trainListServiceProvider;
  }

  @Override
  public LiveViewModel get() {
    // Providers are queried left to right, so the player is obtained before any service. A new
    // LiveViewModel is returned on every call.
    return newInstance(playerProvider.get(), liveServiceProvider.get(), courseServiceProvider.get(), trainListServiceProvider.get());
  }

  public static LiveViewModel_Factory create(Provider<ExoPlayer> playerProvider,
      Provider<LiveService> liveServiceProvider, Provider<CourseService> courseServiceProvider,
      Provider<TrainListService> trainListServiceProvider) {
    return new LiveViewModel_Factory(playerProvider, liveServiceProvider, courseServiceProvider, trainListServiceProvider);
  }

  /**
   * Static so callers holding ready dependencies can build the view model without a factory
   * instance.
   */
  public static LiveViewModel newInstance(ExoPlayer player, LiveService liveService,
      CourseService courseService, TrainListService trainListService) {
    return new LiveViewModel(player, liveService, courseService, trainListService);
  }
}
