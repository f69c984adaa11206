/*
 * Builds RankViewModel instances from a RankService: get() draws the service from the stored
 * provider and passes it to newInstance(), which calls the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.RankService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RankViewModel_Factory implements Factory<RankViewModel> {
  private final Provider<RankService> rankServiceProvider;

  public RankViewModel_Factory(Provider<RankService> rankServiceProvider) {
    this.rankServiceProvider = rankServiceProvider;
  }

  @Override
  public RankViewModel get() {
    // A new view model is made per call, and the service is fetched from the provider each time.
    return newInstance(rankServiceProvider.get());
  }

  public static RankViewModel_Factory create(Provider<RankService> rankServiceProvider) {
    return new RankViewModel_Factory(rankServiceProvider);
  }

  public static RankViewModel newInstance(RankService rankService) {
    return new RankViewModel(rankService);
  }
}
