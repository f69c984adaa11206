/*
 * Supplies PLVSceneLoginManager instances to Dagger by delegating to the
 * PLVSceneLoginManagerProvider object; the factory holds no state, so one shared instance serves
 * every caller.
 */
package com.sylarix.trainapp.provider;

import com.pelrinex.livescenes.feature.login.PLVSceneLoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PLVSceneLoginManagerProvider_ProviderPLVSceneLoginManagerFactory implements Factory<PLVSceneLoginManager> {
  @Override
  public PLVSceneLoginManager get() {
    return providerPLVSceneLoginManager();
  }

  public static PLVSceneLoginManagerProvider_ProviderPLVSceneLoginManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws if the provider method returns null, so injection fails at once rather than handing out
   * null; nothing is cached here.
   */
  public static PLVSceneLoginManager providerPLVSceneLoginManager() {
    return Preconditions.checkNotNullFromProvides(PLVSceneLoginManagerProvider.INSTANCE.providerPLVSceneLoginManager());
  }

  private static final class InstanceHolder {
    private static final PLVSceneLoginManagerProvider_ProviderPLVSceneLoginManagerFactory INSTANCE = new PLVSceneLoginManagerProvider_ProviderPLVSceneLoginManagerFactory();
  }
}
