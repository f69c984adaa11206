/*
 * Offers the train-list key string as a Factory. get and provide return KeyModule's constant after
 * a non-null check, and create returns a single shared factory.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrainListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException only if KeyModule.provide returns null; it returns a constant.
    return Preconditions.checkNotNullFromProvides(TrainListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TrainListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrainListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
