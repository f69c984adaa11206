/*
 * Builds CodeSelectViewModel objects for Dagger: get takes a CodeSelectService from the stored
 * provider and newInstance passes it to the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.CodeSelectService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CodeSelectViewModel_Factory implements Factory<CodeSelectViewModel> {
  private final Provider<CodeSelectService> codeSelectServiceProvider;

  public CodeSelectViewModel_Factory(Provider<CodeSelectService> codeSelectServiceProvider) {
    this.codeSelectServiceProvider = codeSelectServiceProvider;
  }

  @Override
  public CodeSelectViewModel get() {
    // The provider is consulted on each call, so whether view models share one service depends on
    // how the provider is scoped.
    return newInstance(codeSelectServiceProvider.get());
  }

  public static CodeSelectViewModel_Factory create(
      Provider<CodeSelectService> codeSelectServiceProvider) {
    return new CodeSelectViewModel_Factory(codeSelectServiceProvider);
  }

  public static CodeSelectViewModel newInstance(CodeSelectService codeSelectService) {
    return new CodeSelectViewModel(codeSelectService);
  }
}
