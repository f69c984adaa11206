/*
 * Gives Dagger the WrongQuestionViewModel key string as a Factory<String>; create() returns one
 * shared instance, and get() and provide() both read the module method.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WrongQuestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static WrongQuestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() makes this throw instead of passing null on.
    return Preconditions.checkNotNullFromProvides(WrongQuestionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is built once, when create() first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final WrongQuestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WrongQuestionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
