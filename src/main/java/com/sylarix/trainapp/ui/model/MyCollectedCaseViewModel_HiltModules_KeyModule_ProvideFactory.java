/*
 * Supplies MyCollectedCaseViewModel's key string as a Dagger Factory. create() returns one shared
 * instance, and get() delegates to the static provide().
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCollectedCaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyCollectedCaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides raises NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(MyCollectedCaseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyCollectedCaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyCollectedCaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
