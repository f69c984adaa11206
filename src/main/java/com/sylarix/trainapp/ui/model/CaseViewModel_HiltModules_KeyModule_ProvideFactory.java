/*
 * Gives Dagger the CaseViewModel key string from KeyModule.provide, throwing if it is null.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One instance, built on first use of InstanceHolder, is shared because the factory keeps no
    // fields.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CaseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
