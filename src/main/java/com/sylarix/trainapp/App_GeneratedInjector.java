/*
 * SingletonC implements this interface, and Hilt_App casts its component to it to call injectApp.
 */
package com.sylarix.trainapp;

/**
 * Injection entry point for App; App has no injected fields, so the component's method is empty.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
