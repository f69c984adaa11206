/*
 * Serves the train-list-detail key string through a Factory. get delegates to provide, which
 * null-checks KeyModule's constant, and create returns one lazily built instance.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainListDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrainListDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TrainListDetailViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM builds INSTANCE the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final TrainListDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrainListDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
