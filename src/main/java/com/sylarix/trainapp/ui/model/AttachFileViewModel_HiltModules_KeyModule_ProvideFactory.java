/*
 * Hands Dagger the AttachFileViewModel key string, taken from KeyModule.provide and checked for
 * null before it is returned.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttachFileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AttachFileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // A single stateless instance, created lazily via InstanceHolder, is returned to every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AttachFileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AttachFileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttachFileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
