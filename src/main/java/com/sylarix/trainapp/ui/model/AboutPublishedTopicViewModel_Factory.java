/*
 * Builds AboutPublishedTopicViewModel objects for Dagger: get asks the stored provider for a
 * FindService and hands it to newInstance, which calls the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.FindService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPublishedTopicViewModel_Factory implements Factory<AboutPublishedTopicViewModel> {
  private final Provider<FindService> findServiceProvider;

  public AboutPublishedTopicViewModel_Factory(Provider<FindService> findServiceProvider) {
    this.findServiceProvider = findServiceProvider;
  }

  @Override
  public AboutPublishedTopicViewModel get() {
    // The provider is queried on every call, so each view model gets whatever instance that
    // provider's scope yields.
    return newInstance(findServiceProvider.get());
  }

  public static AboutPublishedTopicViewModel_Factory create(
      Provider<FindService> findServiceProvider) {
    return new AboutPublishedTopicViewModel_Factory(findServiceProvider);
  }

  public static AboutPublishedTopicViewModel newInstance(FindService findService) {
    return new AboutPublishedTopicViewModel(findService);
  }
}
