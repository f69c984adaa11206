/*
 * Supplies the replies-to-me key as a Factory of String. Both get and the static provide return
 * KeyModule's class-name string after a non-null check, and create hands out one shared factory.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepliesToMeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RepliesToMeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RepliesToMeViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds the shared factory; the JVM builds INSTANCE the first time create reads it.
   */
  private static final class InstanceHolder {
    private static final RepliesToMeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RepliesToMeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
