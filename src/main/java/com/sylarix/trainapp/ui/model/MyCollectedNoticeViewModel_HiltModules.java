/*
 * Registers MyCollectedNoticeViewModel: BindsModule adds the instance to a ViewModel map keyed by
 * its class name, and KeyModule adds that name to a key set.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MyCollectedNoticeViewModel_HiltModules {
  private MyCollectedNoticeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.MyCollectedNoticeViewModel")
    public abstract ViewModel binds(MyCollectedNoticeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.MyCollectedNoticeViewModel";
    }
  }
}
