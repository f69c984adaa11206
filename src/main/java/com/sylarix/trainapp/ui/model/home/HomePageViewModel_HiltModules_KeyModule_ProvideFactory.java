/*
 * Exposes the HomePageViewModel key string as a Factory<String>, reached through one object that
 * create() hands out.
 */
package com.sylarix.trainapp.ui.model.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomePageViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HomePageViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method yields null.
    return Preconditions.checkNotNullFromProvides(HomePageViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class defers building INSTANCE until create() first runs.
   */
  private static final class InstanceHolder {
    private static final HomePageViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomePageViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
