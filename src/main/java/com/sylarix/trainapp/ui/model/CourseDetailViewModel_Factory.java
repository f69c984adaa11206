/*
 * Creates CourseDetailViewModel objects for Dagger from three stored providers: an ExoPlayer, a
 * CourseDetailService and a TrainListService. get pulls one value from each and passes them to
 * newInstance, which calls the constructor; create builds the factory itself from the same three
 * providers.
 */
package com.sylarix.trainapp.ui.model;

import androidx.media3.exoplayer.ExoPlayer;

import com.sylarix.trainapp.service.CourseDetailService;
import com.sylarix.trainapp.service.TrainListService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CourseDetailViewModel_Factory implements Factory<CourseDetailViewModel> {
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<CourseDetailService> courseDetailServiceProvider;

  private final Provider<TrainListService> trainListServiceProvider;

  public CourseDetailViewModel_Factory(Provider<ExoPlayer> playerProvider,
      Provider<CourseDetailService> courseDetailServiceProvider,
      Provider<TrainListService> trainListServiceProvider) {
    this.playerProvider = playerProvider;
    this.courseDetailServiceProvider = courseDetailServiceProvider;
    this.trainListServiceProvider = trainListServiceProvider;
  }

  @Override
  public CourseDetailViewModel get() {
    // Values go in constructor order: player, course detail service, then train list service.
    // Every call asks each provider again, so sharing depends on their scopes.
    return newInstance(playerProvider.get(), courseDetailServiceProvider.get(), trainListServiceProvider.get());
  }

  public static CourseDetailViewModel_Factory create(Provider<ExoPlayer> playerProvider,
      Provider<CourseDetailService> courseDetailServiceProvider,
      Provider<TrainListService> trainListServiceProvider) {
    return new CourseDetailViewModel_Factory(playerProvider, courseDetailServiceProvider, trainListServiceProvider);
  }

  public static CourseDetailViewModel newInstance(ExoPlayer player,
      CourseDetailService courseDetailService, TrainListService trainListService) {
    return new CourseDetailViewModel(player, courseDetailService, trainListService);
  }
}
