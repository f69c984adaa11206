package com.sylarix.trainapp;

/**
 * Injection entry point for MainActivity; the component supplies its fields through this method.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
