/*
 * Registers MyCollectedCourseSetViewModel for lookup by class name: BindsModule puts the instance
 * into a ViewModel map under a string key, and KeyModule adds the same string to a set of known
 * keys.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyCollectedCourseSetViewModel_HiltModules {
  private MyCollectedCourseSetViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.MyCollectedCourseSetViewModel")
    public abstract ViewModel binds(MyCollectedCourseSetViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.MyCollectedCourseSetViewModel";
    }
  }
}
