/*
 * Exposes the DiscussionsUnderTopicViewModel key string as a Dagger Factory. get() delegates to
 * the static provide(), which reads KeyModule and rejects a null result.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DiscussionsUnderTopicViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DiscussionsUnderTopicViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DiscussionsUnderTopicViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * The instance sits in a nested holder class, so it is built only once, when create() first
     * loads InstanceHolder.
     */
    private static final DiscussionsUnderTopicViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DiscussionsUnderTopicViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
