/*
 * Builds OnlineSurveyViewModel objects for Dagger from an OnlineSurveyService provider held in a
 * final field. get() pulls a service from the provider and passes it through newInstance(), while
 * create() is the static way to obtain the factory.
 */
package com.sylarix.trainapp.ui.model.home.tools;

import com.sylarix.trainapp.service.OnlineSurveyService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlineSurveyViewModel_Factory implements Factory<OnlineSurveyViewModel> {
  private final Provider<OnlineSurveyService> onlineSurveyServiceProvider;

  public OnlineSurveyViewModel_Factory(
      Provider<OnlineSurveyService> onlineSurveyServiceProvider) {
    this.onlineSurveyServiceProvider = onlineSurveyServiceProvider;
  }

  @Override
  public OnlineSurveyViewModel get() {
    // Each call returns a new view model.
    return newInstance(onlineSurveyServiceProvider.get());
  }

  public static OnlineSurveyViewModel_Factory create(
      Provider<OnlineSurveyService> onlineSurveyServiceProvider) {
    return new OnlineSurveyViewModel_Factory(onlineSurveyServiceProvider);
  }

  public static OnlineSurveyViewModel newInstance(OnlineSurveyService onlineSurveyService) {
    return new OnlineSurveyViewModel(onlineSurveyService);
  }
}
