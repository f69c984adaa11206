/*
 * Hooks AboutPublishedTopicViewModel into Hilt's view-model lookup: BindsModule adds the instance
 * to a ViewModel map under its class name, and KeyModule adds the same name to a string set.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AboutPublishedTopicViewModel_HiltModules {
  private AboutPublishedTopicViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This map key must stay identical to the string KeyModule returns, since both name the same
     * view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.AboutPublishedTopicViewModel")
    public abstract ViewModel binds(AboutPublishedTopicViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.AboutPublishedTopicViewModel";
    }
  }
}
