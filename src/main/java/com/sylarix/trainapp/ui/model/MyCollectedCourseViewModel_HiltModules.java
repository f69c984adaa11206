/*
 * Registers MyCollectedCourseViewModel: BindsModule maps the instance as a ViewModel under its
 * class name, and KeyModule contributes that same name to a set of keys.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyCollectedCourseViewModel_HiltModules {
  private MyCollectedCourseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.MyCollectedCourseViewModel")
    public abstract ViewModel binds(MyCollectedCourseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.MyCollectedCourseViewModel";
    }
  }
}
