/*
 * Makes SpecialDetailViewModel available to Hilt through two Dagger modules. BindsModule binds it
 * into the multibound ViewModel map keyed by its qualified class name, and KeyModule puts the same
 * name into a multibound string set.
 */
package com.sylarix.trainapp.ui.model.home.tools;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SpecialDetailViewModel_HiltModules {
  private SpecialDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.home.tools.SpecialDetailViewModel")
    public abstract ViewModel binds(SpecialDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the BindsModule map key.
      return "com.sylarix.trainapp.ui.model.home.tools.SpecialDetailViewModel";
    }
  }
}
