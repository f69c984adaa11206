/*
 * Builds DetailCollectedViewModel objects for Dagger, passing a TrainListService taken from the
 * stored provider into the constructor through newInstance.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.TrainListService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailCollectedViewModel_Factory implements Factory<DetailCollectedViewModel> {
  private final Provider<TrainListService> trainListServiceProvider;

  public DetailCollectedViewModel_Factory(Provider<TrainListService> trainListServiceProvider) {
    this.trainListServiceProvider = trainListServiceProvider;
  }

  @Override
  public DetailCollectedViewModel get() {
    // Every call queries the provider afresh, so whether view models share one TrainListService
    // depends on that provider's scope.
    return newInstance(trainListServiceProvider.get());
  }

  public static DetailCollectedViewModel_Factory create(
      Provider<TrainListService> trainListServiceProvider) {
    return new DetailCollectedViewModel_Factory(trainListServiceProvider);
  }

  public static DetailCollectedViewModel newInstance(TrainListService trainListService) {
    return new DetailCollectedViewModel(trainListService);
  }
}
