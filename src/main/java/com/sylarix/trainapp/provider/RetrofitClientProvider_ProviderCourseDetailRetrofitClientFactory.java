/*
 * Provides CourseDetailRetrofitClient to Dagger through a stateless factory whose get and static
 * method both defer to RetrofitClientProvider.
 */
package com.sylarix.trainapp.provider;

import com.sylarix.trainapp.network.CourseDetailRetrofitClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitClientProvider_ProviderCourseDetailRetrofitClientFactory implements Factory<CourseDetailRetrofitClient> {
  @Override
  public CourseDetailRetrofitClient get() {
    return providerCourseDetailRetrofitClient();
  }

  /**
   * Repeated calls return the same factory object.
   */
  public static RetrofitClientProvider_ProviderCourseDetailRetrofitClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Callable without a factory instance; a null from RetrofitClientProvider raises an exception
   * here instead of reaching the injection site.
   */
  public static CourseDetailRetrofitClient providerCourseDetailRetrofitClient() {
    return Preconditions.checkNotNullFromProvides(RetrofitClientProvider.INSTANCE.providerCourseDetailRetrofitClient());
  }

  private static final class InstanceHolder {
    private static final RetrofitClientProvider_ProviderCourseDetailRetrofitClientFactory INSTANCE = new RetrofitClientProvider_ProviderCourseDetailRetrofitClientFactory();
  }
}
