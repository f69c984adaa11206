/*
 * Supplies TaskViewModel's key string to Dagger. get() delegates to the static provide(), which
 * asks TaskViewModel_HiltModules.KeyModule.provide() on each call and checks the result. A factory
 * instance and a direct provide() call therefore yield the same value, and create() returns the
 * InstanceHolder instance.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory for the key string of TaskViewModel. It is stateless, so one shared instance is
 * returned.
 */
public final class TaskViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TaskViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Fails fast if the module returns null instead of a key.
   */
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TaskViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder class, so the instance is made only on first use.
   */
  private static final class InstanceHolder {
    private static final TaskViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TaskViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
