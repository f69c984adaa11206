/*
 * Registers TrainDetailMaterialViewModel with Hilt. KeyModule contributes the class's fully
 * qualified name to a string set, and BindsModule maps that name to the view model as a ViewModel.
 */
package com.sylarix.trainapp.ui.model;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TrainDetailMaterialViewModel_HiltModules {
  private TrainDetailMaterialViewModel_HiltModules() {}

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sylarix.trainapp.ui.model.TrainDetailMaterialViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("com.sylarix.trainapp.ui.model.TrainDetailMaterialViewModel")
    public abstract ViewModel binds(TrainDetailMaterialViewModel vm);
  }
}
