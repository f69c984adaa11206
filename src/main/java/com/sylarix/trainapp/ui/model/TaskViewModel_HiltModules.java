/*
 * Registers TaskViewModel with Hilt. KeyModule contributes the class's fully qualified name to a
 * string set, and BindsModule binds the TaskViewModel instance as a ViewModel in a map keyed by
 * that name.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TaskViewModel_HiltModules {
  private TaskViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.TaskViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.TaskViewModel")
    public abstract ViewModel binds(TaskViewModel vm);
  }
}
