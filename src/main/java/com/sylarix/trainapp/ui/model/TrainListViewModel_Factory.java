/*
 * Builds a TrainListViewModel from a TrainListService. get resolves the service through the stored
 * provider when called and forwards it to newInstance, which calls the constructor, so each get
 * yields a fresh instance.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.TrainListService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainListViewModel_Factory implements Factory<TrainListViewModel> {
  private final Provider<TrainListService> trainListServiceProvider;

  public TrainListViewModel_Factory(Provider<TrainListService> trainListServiceProvider) {
    this.trainListServiceProvider = trainListServiceProvider;
  }

  @Override
  public TrainListViewModel get() {
    return newInstance(trainListServiceProvider.get());
  }

  /**
   * Keeps the provider without resolving it; the service is fetched on get.
   */
  public static TrainListViewModel_Factory create(
      Provider<TrainListService> trainListServiceProvider) {
    return new TrainListViewModel_Factory(trainListServiceProvider);
  }

  /**
   * Bypasses the provider for callers that already have a TrainListService.
   */
  public static TrainListViewModel newInstance(TrainListService trainListService) {
    return new TrainListViewModel(trainListService);
  }
}
