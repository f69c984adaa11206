/*
 * Supplies the key string from VotViewModel's key module to Dagger as a Factory<String>, through
 * one shared factory object.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VotViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static VotViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so a null never reaches the string set.
    return Preconditions.checkNotNullFromProvides(VotViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder, and so INSTANCE, only on the first call to create(); every
   * later call returns that same object.
   */
  private static final class InstanceHolder {
    private static final VotViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VotViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
