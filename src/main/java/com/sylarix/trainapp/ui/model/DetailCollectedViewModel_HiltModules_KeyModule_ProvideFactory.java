/*
 * Supplies the DetailCollectedViewModel key string as a Dagger Factory. create() returns one
 * shared instance, and both get() and the static provide() return the same checked value from
 * KeyModule.provide().
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailCollectedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DetailCollectedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // no null key is passed on.
    return Preconditions.checkNotNullFromProvides(DetailCollectedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final DetailCollectedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DetailCollectedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
