/*
 * Builds a TrainListDetailViewModel from a TrainListService. get pulls the service from the stored
 * provider on each call and passes it to newInstance, so repeated get calls create separate view
 * models.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.TrainListService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrainListDetailViewModel_Factory implements Factory<TrainListDetailViewModel> {
  private final Provider<TrainListService> trainListServiceProvider;

  public TrainListDetailViewModel_Factory(Provider<TrainListService> trainListServiceProvider) {
    this.trainListServiceProvider = trainListServiceProvider;
  }

  @Override
  public TrainListDetailViewModel get() {
    return newInstance(trainListServiceProvider.get());
  }

  /**
   * Stores the provider unresolved; the TrainListService is requested only when get is called.
   */
  public static TrainListDetailViewModel_Factory create(
      Provider<TrainListService> trainListServiceProvider) {
    return new TrainListDetailViewModel_Factory(trainListServiceProvider);
  }

  /**
   * Constructs the view model directly from a TrainListService already in hand.
   */
  public static TrainListDetailViewModel newInstance(TrainListService trainListService) {
    return new TrainListDetailViewModel(trainListService);
  }
}
