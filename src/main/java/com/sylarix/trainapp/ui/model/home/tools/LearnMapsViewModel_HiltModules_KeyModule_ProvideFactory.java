/*
 * Wraps KeyModule.provide() for LearnMapsViewModel in a Dagger Factory whose get() returns the key
 * string. create() always returns the same lazily built instance.
 */
package com.sylarix.trainapp.ui.model.home.tools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LearnMapsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LearnMapsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(LearnMapsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LearnMapsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LearnMapsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
