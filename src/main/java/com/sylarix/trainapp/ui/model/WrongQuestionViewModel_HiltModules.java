/*
 * Declares two Dagger modules for WrongQuestionViewModel. BindsModule puts the view model into a
 * String-to-ViewModel map under its class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class WrongQuestionViewModel_HiltModules {
  private WrongQuestionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.WrongQuestionViewModel")
    public abstract ViewModel binds(WrongQuestionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Each contributing module adds one element to a shared Set<String> rather than owning the
     * binding.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.WrongQuestionViewModel";
    }
  }
}
