/*
 * Exposes IndexViewModel's key string as a Dagger Factory. create() returns one shared instance,
 * and get() forwards to the static provide().
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndexViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IndexViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide() yields null, so the key set never holds
    // null.
    return Preconditions.checkNotNullFromProvides(IndexViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final IndexViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IndexViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
