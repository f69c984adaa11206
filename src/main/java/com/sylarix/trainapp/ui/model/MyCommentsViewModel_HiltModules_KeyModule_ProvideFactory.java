/*
 * Provides the MyCommentsViewModel key string from one shared, stateless factory delegating to
 * KeyModule.provide().
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCommentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyCommentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Because the holder only loads on first access, the instance is built once and lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if provide() ever returns null.
    return Preconditions.checkNotNullFromProvides(MyCommentsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyCommentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyCommentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
