/*
 * Supplies the MyCollectedCourseSetViewModel key string through one shared, stateless factory that
 * delegates to KeyModule.provide() and rejects a null result.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCollectedCourseSetViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MyCollectedCourseSetViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    // InstanceHolder is only initialised when create() first touches it, so the single instance is
    // built lazily and once.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if provide() returns null.
    return Preconditions.checkNotNullFromProvides(MyCollectedCourseSetViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MyCollectedCourseSetViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyCollectedCourseSetViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
