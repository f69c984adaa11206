/*
 * Registers TrainListDetailViewModel with Hilt. KeyModule adds its fully qualified class name to a
 * string set, and BindsModule enters the view model into a ViewModel map under that same name.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TrainListDetailViewModel_HiltModules {
  private TrainListDetailViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.TrainListDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.TrainListDetailViewModel")
    public abstract ViewModel binds(TrainListDetailViewModel vm);
  }
}
