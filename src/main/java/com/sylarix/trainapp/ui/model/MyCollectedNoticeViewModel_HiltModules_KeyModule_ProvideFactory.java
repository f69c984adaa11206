/*
 * Provides the MyCollectedNoticeViewModel key string from one shared factory that calls
 * KeyModule.provide() and refuses a null value.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCollectedNoticeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyCollectedNoticeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on first use, so this stateless instance is created lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if provide() returns null.
    return Preconditions.checkNotNullFromProvides(MyCollectedNoticeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyCollectedNoticeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyCollectedNoticeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
