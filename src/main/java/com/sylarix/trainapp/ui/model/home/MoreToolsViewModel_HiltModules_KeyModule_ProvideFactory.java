/*
 * Supplies the MoreToolsViewModel key string to Dagger as a Factory<String> through one shared
 * object.
 */
package com.sylarix.trainapp.ui.model.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreToolsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreToolsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception rather than returning null from the module method.
    return Preconditions.checkNotNullFromProvides(MoreToolsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final MoreToolsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreToolsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
