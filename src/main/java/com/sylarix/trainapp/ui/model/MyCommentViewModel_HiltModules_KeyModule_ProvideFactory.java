/*
 * Returns the MyCommentViewModel key string through a single shared factory that delegates to
 * KeyModule.provide() with a null check.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCommentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyCommentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder builds the instance lazily on the first create() call and reuses it afterwards.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result here causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MyCommentViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyCommentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyCommentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
