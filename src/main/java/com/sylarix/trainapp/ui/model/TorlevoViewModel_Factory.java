/*
 * Supplies TorlevoViewModel to the injector from a LiveService and a PLVSceneLoginManager:
 * create() stores the two providers, get() resolves both of them, and newInstance() lets a caller
 * pass already-held objects straight to the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.pelrinex.livescenes.feature.login.PLVSceneLoginManager;
import com.sylarix.trainapp.service.LiveService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a TorlevoViewModel from two providers, a LiveService and a PLVSceneLoginManager; both are
 * asked once per get(), so neither is cached by this factory.
 */
public final class TorlevoViewModel_Factory implements Factory<TorlevoViewModel> {
  /**
   * Final and assigned only in the constructor, so the dependency sources stay fixed for the
   * factory's lifetime.
   */
  private final Provider<LiveService> liveServiceProvider;

  private final Provider<PLVSceneLoginManager> pLVSceneLoginManagerProvider;

  public TorlevoViewModel_Factory(Provider<LiveService> liveServiceProvider,
      Provider<PLVSceneLoginManager> pLVSceneLoginManagerProvider) {
    this.liveServiceProvider = liveServiceProvider;
    this.pLVSceneLoginManagerProvider = pLVSceneLoginManagerProvider;
  }

  @Override
  public TorlevoViewModel get() {
    // The providers are read left to right, LiveService first, in the same order as the
    // constructor's parameters; each call also produces a distinct view model.
    return newInstance(liveServiceProvider.get(), pLVSceneLoginManagerProvider.get());
  }

  public static TorlevoViewModel_Factory create(Provider<LiveService> liveServiceProvider,
      Provider<PLVSceneLoginManager> pLVSceneLoginManagerProvider) {
    return new TorlevoViewModel_Factory(liveServiceProvider, pLVSceneLoginManagerProvider);
  }

  public static TorlevoViewModel newInstance(LiveService liveService,
      PLVSceneLoginManager pLVSceneLoginManager) {
    // Both arguments are passed through unchanged, with no null check made in this method.
    return new TorlevoViewModel(liveService, pLVSceneLoginManager);
  }
}
