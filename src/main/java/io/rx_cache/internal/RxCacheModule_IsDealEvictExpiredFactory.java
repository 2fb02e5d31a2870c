/*
 * Dagger factory that supplies the module's isDealEvictExpired flag, asking the module again on
 * every get instead of caching the value.
 */
package io.rx_cache.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxCacheModule_IsDealEvictExpiredFactory implements Factory<Boolean> {
  private final RxCacheModule module;

  public RxCacheModule_IsDealEvictExpiredFactory(RxCacheModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return isDealEvictExpired(module);
  }

  public static RxCacheModule_IsDealEvictExpiredFactory create(RxCacheModule module) {
    return new RxCacheModule_IsDealEvictExpiredFactory(module);
  }

  /**
   * Static path that generated components can call directly; if the module returns null,
   * checkNotNull throws a NullPointerException with this message instead of passing null on.
   */
  public static Boolean isDealEvictExpired(RxCacheModule instance) {
    return Preconditions.checkNotNull(instance.isDealEvictExpired(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
