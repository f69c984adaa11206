/*
 * Ties FindViewModel into Hilt. BindsModule places it in a string-keyed ViewModel map, and
 * KeyModule contributes the same key string to a set.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class FindViewModel_HiltModules {
  private FindViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and the string from KeyModule.provide() must stay identical, so that a key in
     * the set finds this map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.FindViewModel")
    public abstract ViewModel binds(FindViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.FindViewModel";
    }
  }
}
