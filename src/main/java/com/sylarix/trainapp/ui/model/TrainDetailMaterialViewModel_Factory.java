/*
 * Builds a TrainDetailMaterialViewModel from an ExoPlayer, a CourseDetailService and a
 * TrainListService. Each dependency is kept as a provider and resolved only inside get, which
 * passes the three values to newInstance. Neither create nor the public constructor fetches
 * anything; they only store the providers.
 */
package com.sylarix.trainapp.ui.model;

import androidx.media3.exoplayer.ExoPlayer;

import com.sylarix.trainapp.service.CourseDetailService;
import com.sylarix.trainapp.service.TrainListService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainDetailMaterialViewModel_Factory implements Factory<TrainDetailMaterialViewModel> {
  /**
   * Supplies the player handed to each new view model.
   */
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<CourseDetailService> courseDetailServiceProvider;

  private final Provider<TrainListService> trainListServiceProvider;

  public TrainDetailMaterialViewModel_Factory(Provider<ExoPlayer> playerProvider,
      Provider<CourseDetailService> courseDetailServiceProvider,
      Provider<TrainListService> trainListServiceProvider) {
    this.playerProvider = playerProvider;
    this.courseDetailServiceProvider = courseDetailServiceProvider;
    this.trainListServiceProvider = trainListServiceProvider;
  }

  @Override
  public TrainDetailMaterialViewModel get() {
    // The get calls run left to right: player, then course detail service, then train list
    // service. If resolving the player throws, neither service is requested.
    return newInstance(playerProvider.get(), courseDetailServiceProvider.get(), trainListServiceProvider.get());
  }

  public static TrainDetailMaterialViewModel_Factory create(Provider<ExoPlayer> playerProvider,
      Provider<CourseDetailService> courseDetailServiceProvider,
      Provider<TrainListService> trainListServiceProvider) {
    return new TrainDetailMaterialViewModel_Factory(playerProvider, courseDetailServiceProvider, trainListServiceProvider);
  }

  /**
   * Argument order matches the view model's constructor: player, course detail service, train list
   * service. A caller already holding all three can skip the providers here.
   */
  public static TrainDetailMaterialViewModel newInstance(ExoPlayer player,
      CourseDetailService courseDetailService, TrainListService trainListService) {
    return new TrainDetailMaterialViewModel(player, courseDetailService, trainListService);
  }
}
