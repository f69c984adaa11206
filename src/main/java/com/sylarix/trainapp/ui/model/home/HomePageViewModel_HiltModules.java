/*
 * Registers HomePageViewModel with Dagger in two parts: a @Binds entry in the ViewModel map keyed
 * by the class name, and a @Provides entry adding that name to a string set.
 */
package com.sylarix.trainapp.ui.model.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HomePageViewModel_HiltModules {
  private HomePageViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key here and the string KeyModule returns are the same text; changing one alone leaves
     * the set naming a key the map lacks.
     */
    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.home.HomePageViewModel")
    public abstract ViewModel binds(HomePageViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Contributes one name to a Set<String> that other modules also add to.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.home.HomePageViewModel";
    }
  }
}
