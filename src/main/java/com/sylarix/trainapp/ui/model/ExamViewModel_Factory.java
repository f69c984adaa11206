/*
 * Builds ExamViewModel for Dagger. The factory keeps the ExamService provider given to create(),
 * and get() fetches a service and hands it to newInstance(), which runs the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.ExamService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamViewModel_Factory implements Factory<ExamViewModel> {
  private final Provider<ExamService> examServiceProvider;

  public ExamViewModel_Factory(Provider<ExamService> examServiceProvider) {
    this.examServiceProvider = examServiceProvider;
  }

  @Override
  public ExamViewModel get() {
    // Each call yields a fresh ExamViewModel.
    return newInstance(examServiceProvider.get());
  }

  public static ExamViewModel_Factory create(Provider<ExamService> examServiceProvider) {
    return new ExamViewModel_Factory(examServiceProvider);
  }

  public static ExamViewModel newInstance(ExamService examService) {
    return new ExamViewModel(examService);
  }
}
