/*
 * Supplies the GrowthPathViewModel key string as a Dagger Factory. Both get() and the static
 * provide() delegate to KeyModule.provide(), and create() hands out one shared stateless instance.
 */
package com.sylarix.trainapp.ui.model.home.tools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GrowthPathViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GrowthPathViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(GrowthPathViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final GrowthPathViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GrowthPathViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
