/*
 * Declares Dagger modules for MoreToolsViewModel: one binds it into a map of ViewModel objects
 * under its class name, the other adds the same name to a string set.
 */
package com.sylarix.trainapp.ui.model.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MoreToolsViewModel_HiltModules {
  private MoreToolsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and KeyModule's returned string are kept identical so both entries refer to one
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.home.MoreToolsViewModel")
    public abstract ViewModel binds(MoreToolsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds this name as one element of a multibound Set<String>.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.home.MoreToolsViewModel";
    }
  }
}
