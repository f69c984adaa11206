/*
 * Registers the replies-to-me view model with Hilt's view-model lookup. KeyModule adds the class's
 * fully qualified name to a string set, and BindsModule files the injected instance in a ViewModel
 * map under that same name.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RepliesToMeViewModel_HiltModules {
  private RepliesToMeViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.RepliesToMeViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.RepliesToMeViewModel")
    public abstract ViewModel binds(RepliesToMeViewModel vm);
  }
}
