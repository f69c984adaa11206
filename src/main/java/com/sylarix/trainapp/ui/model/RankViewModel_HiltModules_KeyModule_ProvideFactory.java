/*
 * Supplies the RankViewModel key string through one shared factory calling KeyModule.provide()
 * with a null check.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RankViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RankViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on first use, so this single instance is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if provide() returns null.
    return Preconditions.checkNotNullFromProvides(RankViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RankViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RankViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
