/*
 * Registers TrainListViewModel with Hilt. KeyModule contributes the fully qualified class name to
 * a string set, and BindsModule binds the view model as a ViewModel in a map under that same key.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TrainListViewModel_HiltModules {
  private TrainListViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.TrainListViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.TrainListViewModel")
    public abstract ViewModel binds(TrainListViewModel vm);
  }
}
