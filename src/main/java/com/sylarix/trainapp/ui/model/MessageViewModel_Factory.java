/*
 * Builds MessageViewModel for Dagger. create() keeps a MessageService provider, and each get()
 * fetches a service from it and hands it to newInstance(), which runs the constructor.
 */
package com.sylarix.trainapp.ui.model;

import com.sylarix.trainapp.service.MessageService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  private final Provider<MessageService> messageServiceProvider;

  public MessageViewModel_Factory(Provider<MessageService> messageServiceProvider) {
    this.messageServiceProvider = messageServiceProvider;
  }

  @Override
  public MessageViewModel get() {
    // Returns a fresh view model per call. The MessageService it receives is whatever the provider
    // supplies at that moment.
    return newInstance(messageServiceProvider.get());
  }

  public static MessageViewModel_Factory create(Provider<MessageService> messageServiceProvider) {
    return new MessageViewModel_Factory(messageServiceProvider);
  }

  public static MessageViewModel newInstance(MessageService messageService) {
    return new MessageViewModel(messageService);
  }
}
