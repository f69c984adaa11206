/*
 * Registers AppSettingsViewModel with Hilt: BindsModule maps the instance to ViewModel under its
 * fully qualified class name, and KeyModule contributes that same name to a set of view-model
 * keys.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppSettingsViewModel_HiltModules {
  private AppSettingsViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The map key and KeyModule's string must match exactly.
     */
    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.AppSettingsViewModel")
    public abstract ViewModel binds(AppSettingsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.AppSettingsViewModel";
    }
  }
}
