/*
 * Dagger factory for ProxyTranslator: one shared factory instance, but get builds a new translator
 * with the no-argument constructor on every call.
 */
package io.rx_cache.internal;

import dagger.internal.Factory;

public final class ProxyTranslator_Factory implements Factory<ProxyTranslator> {
  @Override
  public ProxyTranslator get() {
    return newInstance();
  }

  public static ProxyTranslator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProxyTranslator newInstance() {
    return new ProxyTranslator();
  }

  /**
   * The holder class delays creating the shared factory until create first touches it, relying on
   * JVM class initialization running only once.
   */
  private static final class InstanceHolder {
    private static final ProxyTranslator_Factory INSTANCE = new ProxyTranslator_Factory();
  }
}
