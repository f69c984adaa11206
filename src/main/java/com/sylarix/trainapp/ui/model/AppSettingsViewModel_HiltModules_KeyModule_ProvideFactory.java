/*
 * Provides the AppSettingsViewModel key string to Dagger, forwarding to KeyModule.provide and
 * throwing when that yields null.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns one shared, stateless instance, created lazily the first time InstanceHolder is
    // touched.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AppSettingsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AppSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
