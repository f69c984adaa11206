/*
 * Hands out the MyCollectedCourseViewModel key string via a single shared factory, delegating to
 * KeyModule.provide() with a null check.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCollectedCourseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyCollectedCourseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The nested holder defers building the instance until the first create() call, and every
    // later call gets the same object.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from provide() makes this throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(MyCollectedCourseViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyCollectedCourseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyCollectedCourseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
