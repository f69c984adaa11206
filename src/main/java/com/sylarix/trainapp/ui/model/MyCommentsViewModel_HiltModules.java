/*
 * Registers MyCommentsViewModel: BindsModule maps the instance as a ViewModel under its class
 * name, and KeyModule adds that name to the set of keys.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyCommentsViewModel_HiltModules {
  private MyCommentsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.MyCommentsViewModel")
    public abstract ViewModel binds(MyCommentsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.MyCommentsViewModel";
    }
  }
}
