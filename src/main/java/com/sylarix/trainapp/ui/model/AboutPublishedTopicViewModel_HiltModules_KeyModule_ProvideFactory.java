/*
 * Supplies the AboutPublishedTopicViewModel key string to Dagger by delegating to
 * KeyModule.provide and throwing if that method returns null.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutPublishedTopicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AboutPublishedTopicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The factory holds no state, so one instance, built when InstanceHolder is first loaded,
    // serves every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AboutPublishedTopicViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AboutPublishedTopicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutPublishedTopicViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
