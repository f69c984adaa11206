/*
 * Registers RecommendCourseModuleViewModel with Dagger: BindsModule places it in the ViewModel map
 * under its class name, and KeyModule adds that same name to a string set.
 */
package com.sylarix.trainapp.ui.model.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RecommendCourseModuleViewModel_HiltModules {
  private RecommendCourseModuleViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Map key text equals KeyModule's string; both must change together or the set will name a key
     * with no binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.home.RecommendCourseModuleViewModel")
    public abstract ViewModel binds(RecommendCourseModuleViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * One contribution to a Set<String> gathered from several modules.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.home.RecommendCourseModuleViewModel";
    }
  }
}
