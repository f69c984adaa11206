/*
 * Builds a TaskViewModel from a TaskService. get asks the stored provider for the service at call
 * time and passes it to newInstance, so each get call yields a fresh view model.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.TaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TaskViewModel_Factory implements Factory<TaskViewModel> {
  private final Provider<TaskService> taskServiceProvider;

  public TaskViewModel_Factory(Provider<TaskService> taskServiceProvider) {
    this.taskServiceProvider = taskServiceProvider;
  }

  @Override
  public TaskViewModel get() {
    return newInstance(taskServiceProvider.get());
  }

  public static TaskViewModel_Factory create(Provider<TaskService> taskServiceProvider) {
    return new TaskViewModel_Factory(taskServiceProvider);
  }

  /**
   * Calls the constructor directly, for callers that already hold a TaskService and need no
   * provider.
   */
  public static TaskViewModel newInstance(TaskService taskService) {
    return new TaskViewModel(taskService);
  }
}
