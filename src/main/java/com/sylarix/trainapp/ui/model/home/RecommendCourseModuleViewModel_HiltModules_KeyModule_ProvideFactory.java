/*
 * Exposes the RecommendCourseModuleViewModel key string as a Factory<String>; create() returns one
 * shared instance, and get() defers to provide().
 */
package com.sylarix.trainapp.ui.model.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendCourseModuleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RecommendCourseModuleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null, so the set never receives null.
    return Preconditions.checkNotNullFromProvides(RecommendCourseModuleViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded only when create() first runs, which is when INSTANCE is built.
   */
  private static final class InstanceHolder {
    private static final RecommendCourseModuleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecommendCourseModuleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
