/*
 * Creates AttachFileViewModel objects for Dagger, fetching an ExoPlayer and a CourseDetailService
 * from the two stored providers on each get and passing them to the constructor through
 * newInstance.
 */
package com.sylarix.trainapp.ui.model;

import androidx.media3.exoplayer.ExoPlayer;

import com.sylarix.trainapp.service.CourseDetailService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachFileViewModel_Factory implements Factory<AttachFileViewModel> {
  private final Provider<ExoPlayer> playerProvider;

  private final Provider<CourseDetailService> courseDetailServiceProvider;

  public AttachFileViewModel_Factory(Provider<ExoPlayer> playerProvider,
      Provider<CourseDetailService> courseDetailServiceProvider) {
    this.playerProvider = playerProvider;
    this.courseDetailServiceProvider = courseDetailServiceProvider;
  }

  @Override
  public AttachFileViewModel get() {
    // Arguments go in the constructor's order, player first; both providers are asked again on
    // every call, so reuse of the player or service depends on their scopes.
    return newInstance(playerProvider.get(), courseDetailServiceProvider.get());
  }

  public static AttachFileViewModel_Factory create(Provider<ExoPlayer> playerProvider,
      Provider<CourseDetailService> courseDetailServiceProvider) {
    return new AttachFileViewModel_Factory(playerProvider, courseDetailServiceProvider);
  }

  public static AttachFileViewModel newInstance(ExoPlayer player,
      CourseDetailService courseDetailService) {
    return new AttachFileViewModel(player, courseDetailService);
  }
}
