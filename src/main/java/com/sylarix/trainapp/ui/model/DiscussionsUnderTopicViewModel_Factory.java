/*
 * Builds DiscussionsUnderTopicViewModel instances for Dagger. create() wraps a FindService
 * provider, and each get() takes a FindService from that provider and passes it to newInstance(),
 * which calls the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.FindService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussionsUnderTopicViewModel_Factory implements Factory<DiscussionsUnderTopicViewModel> {
  private final Provider<FindService> findServiceProvider;

  public DiscussionsUnderTopicViewModel_Factory(Provider<FindService> findServiceProvider) {
    this.findServiceProvider = findServiceProvider;
  }

  @Override
  public DiscussionsUnderTopicViewModel get() {
    // A new view model is made on every call. Whether each one receives the same FindService
    // depends on how that provider is bound, since this method only calls it.
    return newInstance(findServiceProvider.get());
  }

  public static DiscussionsUnderTopicViewModel_Factory create(
      Provider<FindService> findServiceProvider) {
    return new DiscussionsUnderTopicViewModel_Factory(findServiceProvider);
  }

  public static DiscussionsUnderTopicViewModel newInstance(FindService findService) {
    return new DiscussionsUnderTopicViewModel(findService);
  }
}
