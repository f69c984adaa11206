/*
 * Serves the LecturerCloudLibraryViewModel key string through a Dagger Factory. Both get() and the
 * static provide() defer to KeyModule.provide(), and create() returns one shared instance.
 */
package com.sylarix.trainapp.ui.model.home.tools;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LecturerCloudLibraryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LecturerCloudLibraryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LecturerCloudLibraryViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The nested holder delays building this instance until create() first loads InstanceHolder,
     * relying on lazy class initialisation.
     */
    private static final LecturerCloudLibraryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LecturerCloudLibraryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
