/*
 * Provides the topic-and-discussion key string as a Factory. get and provide return the same
 * constant after a non-null check, and create reuses one instance.
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicAndDiscussionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TopicAndDiscussionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TopicAndDiscussionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * INSTANCE is created on the first call to create, through lazy class initialization.
   */
  private static final class InstanceHolder {
    private static final TopicAndDiscussionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TopicAndDiscussionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
