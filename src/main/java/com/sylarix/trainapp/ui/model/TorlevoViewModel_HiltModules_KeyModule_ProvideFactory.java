/*
 * Returns the TorlevoViewModel key string from a single shared factory that delegates to
 * KeyModule.provide().
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TorlevoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TorlevoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder creates the instance lazily on the first call, and it is reused afterwards.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from provide() makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TorlevoViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TorlevoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TorlevoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
