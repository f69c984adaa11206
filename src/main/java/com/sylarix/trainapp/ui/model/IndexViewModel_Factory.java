/*
 * Creates IndexViewModel for Dagger with no dependencies. One factory instance from create() is
 * shared, and each get() calls the no-argument constructor through newInstance().
 */
package com.sylarix.trainapp.ui.model;

import dagger.internal.Factory;

public final class IndexViewModel_Factory implements Factory<IndexViewModel> {
  @Override
  public IndexViewModel get() {
    return newInstance();
  }

  public static IndexViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IndexViewModel newInstance() {
    return new IndexViewModel();
  }

  /**
   * The instance is built once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final IndexViewModel_Factory INSTANCE = new IndexViewModel_Factory();
  }
}
