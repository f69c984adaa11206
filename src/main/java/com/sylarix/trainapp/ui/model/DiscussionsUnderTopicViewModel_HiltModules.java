/*
 * Registers DiscussionsUnderTopicViewModel with Hilt through two Dagger modules. BindsModule puts
 * the view model into a string-keyed ViewModel map, and KeyModule adds the same class-name string
 * to a set of keys.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DiscussionsUnderTopicViewModel_HiltModules {
  private DiscussionsUnderTopicViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key must equal the string returned by KeyModule.provide(). If the class is renamed
     * or moved, update both strings together.
     */
    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.DiscussionsUnderTopicViewModel")
    public abstract ViewModel binds(DiscussionsUnderTopicViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.DiscussionsUnderTopicViewModel";
    }
  }
}
