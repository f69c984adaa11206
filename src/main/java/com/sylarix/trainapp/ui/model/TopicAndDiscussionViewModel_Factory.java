/*
 * Builds a TopicAndDiscussionViewModel from a FindService. get obtains the service from the stored
 * provider at the moment of the call and hands it to newInstance, so every get call returns a new
 * view model.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.FindService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicAndDiscussionViewModel_Factory implements Factory<TopicAndDiscussionViewModel> {
  private final Provider<FindService> findServiceProvider;

  public TopicAndDiscussionViewModel_Factory(Provider<FindService> findServiceProvider) {
    this.findServiceProvider = findServiceProvider;
  }

  @Override
  public TopicAndDiscussionViewModel get() {
    return newInstance(findServiceProvider.get());
  }

  public static TopicAndDiscussionViewModel_Factory create(Provider<FindService> findServiceProvider) {
    return new TopicAndDiscussionViewModel_Factory(findServiceProvider);
  }

  /**
   * Direct construction path; pass a FindService already in hand and no provider is involved.
   */
  public static TopicAndDiscussionViewModel newInstance(FindService findService) {
    return new TopicAndDiscussionViewModel(findService);
  }
}
