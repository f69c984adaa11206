/*
 * Registers AttachFileViewModel with Hilt by binding the instance into a ViewModel map under its
 * class name and adding that name to a string key set through KeyModule.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AttachFileViewModel_HiltModules {
  private AttachFileViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * Keep this key equal to the string in KeyModule.
     */
    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.AttachFileViewModel")
    public abstract ViewModel binds(AttachFileViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.AttachFileViewModel";
    }
  }
}
