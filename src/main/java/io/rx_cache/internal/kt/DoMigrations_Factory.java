/*
 * Dagger factory that assembles DoMigrations from three providers: the persistence layer, the list
 * of migrations and the encryption key. create only stores the providers and resolves nothing.
 * Each get pulls a value from every provider at that moment, so provider scoping decides whether
 * those values are shared between instances.
 */
package io.rx_cache.internal.kt;

import dagger.internal.Factory;

import io.rx_cache.MigrationCache;
import io.rx_cache.internal.Persistence;

import java.util.List;

import javax.inject.Provider;

public final class DoMigrations_Factory implements Factory<DoMigrations> {
  private final Provider<Persistence> persistenceProvider;

  private final Provider<List<MigrationCache>> migrationsProvider;

  private final Provider<String> encryptKeyProvider;

  public DoMigrations_Factory(Provider<Persistence> persistenceProvider,
      Provider<List<MigrationCache>> migrationsProvider,
      Provider<String> encryptKeyProvider) {
    this.persistenceProvider = persistenceProvider;
    this.migrationsProvider = migrationsProvider;
    this.encryptKeyProvider = encryptKeyProvider;
  }

  @Override
  public DoMigrations get() {
    // Providers are resolved in constructor-argument order, and an exception from any of them
    // stops construction.
    return newInstance(persistenceProvider.get(), migrationsProvider.get(), encryptKeyProvider.get());
  }

  public static DoMigrations_Factory create(Provider<Persistence> persistenceProvider,
      Provider<List<MigrationCache>> migrationsProvider,
      Provider<String> encryptKeyProvider) {
    return new DoMigrations_Factory(persistenceProvider, migrationsProvider, encryptKeyProvider);
  }

  /**
   * Values are passed through unchecked, so a null encryption key reaches DoMigrations unchanged.
   */
  public static DoMigrations newInstance(Persistence persistence,
      List<MigrationCache> migrations, String encryptKey) {
    return new DoMigrations(persistence, migrations, encryptKey);
  }
}
