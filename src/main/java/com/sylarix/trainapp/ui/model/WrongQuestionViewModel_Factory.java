/*
 * Builds WrongQuestionViewModel for Dagger. create() wraps a Provider of ExamService, and each
 * get() takes a service from that provider and hands it to newInstance(), which runs the
 * constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.ExamService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrongQuestionViewModel_Factory implements Factory<WrongQuestionViewModel> {
  private final Provider<ExamService> examServiceProvider;

  public WrongQuestionViewModel_Factory(Provider<ExamService> examServiceProvider) {
    this.examServiceProvider = examServiceProvider;
  }

  @Override
  public WrongQuestionViewModel get() {
    // Nothing is cached here, so each call constructs a new view model and asks the provider for a
    // service again.
    return newInstance(examServiceProvider.get());
  }

  public static WrongQuestionViewModel_Factory create(
      Provider<ExamService> examServiceProvider) {
    return new WrongQuestionViewModel_Factory(examServiceProvider);
  }

  /**
   * Lets a caller that already holds an ExamService build the view model without going through a
   * provider.
   */
  public static WrongQuestionViewModel newInstance(ExamService examService) {
    return new WrongQuestionViewModel(examService);
  }
}
