/*
 * Wraps the train-detail-material key string in a Factory. get and the static provide return the
 * constant after a non-null check, and create gives back one shared factory.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrainDetailMaterialViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrainDetailMaterialViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide ever yields null; with the current constant
    // string it never does.
    return Preconditions.checkNotNullFromProvides(TrainDetailMaterialViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TrainDetailMaterialViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrainDetailMaterialViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
