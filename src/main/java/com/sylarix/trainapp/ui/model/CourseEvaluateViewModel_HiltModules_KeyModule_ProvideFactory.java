/*
 * Provides the CourseEvaluateViewModel key string to Dagger, forwarding to KeyModule.provide and
 * throwing if it returns null.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CourseEvaluateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CourseEvaluateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory has no state, so a single instance created lazily by InstanceHolder serves all
    // callers.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CourseEvaluateViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CourseEvaluateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourseEvaluateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
