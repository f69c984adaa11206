/*
 * Registers MyCommentViewModel: BindsModule places the instance in a ViewModel map under its class
 * name, and KeyModule adds the same name to a set of keys.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyCommentViewModel_HiltModules {
  private MyCommentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.MyCommentViewModel")
    public abstract ViewModel binds(MyCommentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.MyCommentViewModel";
    }
  }
}
