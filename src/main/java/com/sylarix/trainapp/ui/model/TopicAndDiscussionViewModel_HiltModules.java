/*
 * Registers TopicAndDiscussionViewModel with Hilt. KeyModule puts its fully qualified class name
 * into a string set, and BindsModule enters the view model into a ViewModel map under the
 * identical key.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TopicAndDiscussionViewModel_HiltModules {
  private TopicAndDiscussionViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.TopicAndDiscussionViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.TopicAndDiscussionViewModel")
    public abstract ViewModel binds(TopicAndDiscussionViewModel vm);
  }
}
