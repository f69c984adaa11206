/*
 * Registers TeacherScheduleViewModel with Hilt. KeyModule adds the fully qualified class name to a
 * string set, and BindsModule maps that same name to the view model as a ViewModel.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TeacherScheduleViewModel_HiltModules {
  private TeacherScheduleViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.TeacherScheduleViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.TeacherScheduleViewModel")
    public abstract ViewModel binds(TeacherScheduleViewModel vm);
  }
}
