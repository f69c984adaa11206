/*
 * Builds a VotViewModel from a LiveService. get resolves the service from the stored provider on
 * each call and passes it to newInstance, which invokes the constructor, so every get returns a
 * new instance.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.LiveService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VotViewModel_Factory implements Factory<VotViewModel> {
  private final Provider<LiveService> liveServiceProvider;

  public VotViewModel_Factory(Provider<LiveService> liveServiceProvider) {
    this.liveServiceProvider = liveServiceProvider;
  }

  @Override
  public VotViewModel get() {
    return newInstance(liveServiceProvider.get());
  }

  public static VotViewModel_Factory create(Provider<LiveService> liveServiceProvider) {
    return new VotViewModel_Factory(liveServiceProvider);
  }

  /**
   * Skips the provider when a LiveService is already available.
   */
  public static VotViewModel newInstance(LiveService liveService) {
    return new VotViewModel(liveService);
  }
}
