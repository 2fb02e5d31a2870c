/*
 * Handles calls made on a dynamic proxy of a provider interface by routing them into a
 * Dagger-built processor. The constructor reads cache settings from a KtCache builder, and the
 * encrypt key and scheme migrations from annotations on the interface class. It builds the
 * component once and keeps its ProcessorProviders. Each invoked method is turned into a config by
 * ProxyTranslator and processed with the call's arguments and its coroutine continuation. The
 * evict methods forward directly to the processor.
 */
package io.rx_cache.internal.kt;

import io.rx_cache.EncryptKey;
import io.rx_cache.Migration;
import io.rx_cache.MigrationCache;
import io.rx_cache.SchemeMigration;
import io.rx_cache.internal.DaggerRxCacheComponent;
import io.rx_cache.internal.KtCache;
import io.rx_cache.internal.ProxyTranslator;
import io.rx_cache.internal.RxCacheModule;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

public final class ProxyProviders implements InvocationHandler {
    private final ProcessorProviders processorProviders;
    private final ProxyTranslator proxyTranslator;

    /**
     * getEncryptKey and getMigrations run before the fields are assigned, which works because they
     * read only annotations of clazz and no instance state.
     */
    public ProxyProviders(KtCache.Builder builderKtCache, Class<?> clazz) {
        this.processorProviders = DaggerRxCacheComponent.builder()
                .rxCacheModule(new RxCacheModule(builderKtCache.getCacheDirectory(),
                        builderKtCache.useExpiredDataIfLoaderNotAvailable(),
                        builderKtCache.getMaxMBPersistenceCache(),
                        getEncryptKey(clazz),
                        getMigrations(clazz),
                        builderKtCache.getJolyglot(),
                        builderKtCache.isDealEvictExpired()
                ))
                .build()
                .providers();
        this.proxyTranslator = new ProxyTranslator();
    }

    public void evictAll() {
        processorProviders.evictAll();
    }

    /**
     * This method and evictProviderKey are synchronized on the handler but evictAll is not, so
     * only these two are serialized against each other.
     */
    public synchronized void evictDynamicKey(String providerKey, String dynamicKey) {
        processorProviders.evictDynamicKey(providerKey, dynamicKey);
    }

    public synchronized void evictProviderKey(String providerKey) {
        processorProviders.evictProviderKey(providerKey);
    }

    public String getEncryptKey(Class<?> clazz) {
        EncryptKey encryptKeyAnnotation = clazz.getAnnotation(EncryptKey.class);

        // Without @EncryptKey the module receives a null key.
        if (encryptKeyAnnotation == null) return null;

        return encryptKeyAnnotation.value();
    }

    public List<MigrationCache> getMigrations(Class<?> clazz) {
        List<MigrationCache> migrations = new ArrayList<>();
        SchemeMigration schemeMigrationsAnnotation =
                clazz.getAnnotation(SchemeMigration.class);

        // Without @SchemeMigration an empty mutable list is returned rather than null.
        if (schemeMigrationsAnnotation == null) return migrations;

        for (Migration migration : schemeMigrationsAnnotation.value()) {
            // Each annotated Migration becomes one MigrationCache in declaration order; for
            // example, migrations declared with versions 1 and 2 give a two-element list in that
            // order.
            MigrationCache migrationCache = new MigrationCache(migration.version(),
                    migration.evictClasses());

            migrations.add(migrationCache);
        }
        return migrations;
    }

    /**
     * Every proxied method must be a suspend function. A method without parameters gets a null
     * argument array from the proxy mechanism and would fail on the last-element access.
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] kotlinArguments) throws Throwable {
        // The continuation of a suspend function is passed as its last argument
        return processorProviders.process(proxyTranslator.processMethod(method, kotlinArguments),
                kotlinArguments,
                (Continuation) kotlinArguments[kotlinArguments.length - 1]);
    }
}
