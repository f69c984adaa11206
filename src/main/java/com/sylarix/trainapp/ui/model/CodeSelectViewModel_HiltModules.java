/*
 * Registers CodeSelectViewModel with Hilt, binding the instance into a ViewModel map under its
 * fully qualified class name and adding that name to a key set via KeyModule.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CodeSelectViewModel_HiltModules {
  private CodeSelectViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * This key and KeyModule's returned string have to stay the same.
     */
    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.CodeSelectViewModel")
    public abstract ViewModel binds(CodeSelectViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.CodeSelectViewModel";
    }
  }
}
