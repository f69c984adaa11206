/*
 * Exposes the teacher-schedule key string through a Factory. get delegates to the static provide,
 * and create returns a single lazily built instance.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TeacherScheduleViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TeacherScheduleViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws NullPointerException if KeyModule.provide returns null; it
    // returns a constant, so the check passes.
    return Preconditions.checkNotNullFromProvides(TeacherScheduleViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TeacherScheduleViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeacherScheduleViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
