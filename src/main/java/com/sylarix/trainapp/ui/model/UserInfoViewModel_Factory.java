/*
 * Builds a UserInfoViewModel from a UserService. get fetches the service from the stored provider
 * at call time and passes it to newInstance, so each get call constructs a new view model.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoViewModel_Factory implements Factory<UserInfoViewModel> {
  private final Provider<UserService> userServiceProvider;

  public UserInfoViewModel_Factory(Provider<UserService> userServiceProvider) {
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserInfoViewModel get() {
    return newInstance(userServiceProvider.get());
  }

  public static UserInfoViewModel_Factory create(Provider<UserService> userServiceProvider) {
    return new UserInfoViewModel_Factory(userServiceProvider);
  }

  /**
   * Direct construction for a UserService already in hand, with no provider lookup.
   */
  public static UserInfoViewModel newInstance(UserService userService) {
    return new UserInfoViewModel(userService);
  }
}
