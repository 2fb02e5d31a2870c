/*
 * Gives the whole process one lookup for module implementations spread over several platform
 * backends. init detects platforms in a fixed order (AAR plugin, APK, CCOS, then AOSP, which is
 * always added) and builds a factory for each one. getModule asks every platform's factory for the
 * requested interface, wraps the hits in a ModuleProxy and caches that proxy per interface. The
 * platform list, factory map, module cache and initialized flag are static, so all callers share
 * them, and both methods check them under the same lock so that concurrent first calls run setup
 * only once.
 */
package sal;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import veldatia.sal.IModule;
import veldatia.sal.ISalFactory;
import veldatia.sal.Sal;
import veldatia.sal.platform.IPlatform;

import platform2.AarPluginPlatform;
import platform2.ApkPlatform;
import platform2.AospPlatform;
import platform2.CcosPlatform;
import proxy.ModuleProxy;

public final class SalManager {
    /**
     * Kept in detection order; getModule walks this list, so the entries in each proxy follow the
     * same order.
     */
    public static final CopyOnWriteArrayList<IPlatform> platforms = new CopyOnWriteArrayList();
    /**
     * Holds only non-null factories, so a platform whose factory came back null is asked again on
     * each module cache miss.
     */
    public static final ConcurrentHashMap<IPlatform, ISalFactory> factories = new ConcurrentHashMap<>();
    /**
     * Keyed by the requested interface class; once a proxy is stored here, every later call for
     * that class returns it.
     */
    public static final ConcurrentHashMap<Class, IModule> modules = new ConcurrentHashMap<>();

    /**
     * Set to true only after all platforms are added and their factories are requested, so true
     * means the platform list is complete.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static final Object lock = new Object();

    /**
     * Caches the factory only when it is non-null, but returns it either way, so callers can tell
     * whether the platform supplied one.
     */
    public static ISalFactory initFactory(IPlatform platform, Context context) {
        ISalFactory factory = platform.getFactory(context);
        Log.d("SAL", "initFactory, platform=" + platform.getName(context) + ", factory=" + factory);
        if (factory != null) {
            factories.put(platform, factory);
        }
        return factory;
    }

    public static <T extends IModule> T getModule(Context context, Class<T> c) {

        // Fast path that skips taking the lock here once setup has run; init takes the lock
        // itself.
        if (!initialized.get()) {
            init(context);
        }
        synchronized (lock) {
            // Rechecked under the lock; Java monitors are reentrant, so calling init while this
            // thread already holds lock cannot deadlock.
            if(!initialized.get()){
                if (Sal.isDebugMode()) {
                    Log.d("SAL", "delay init now..");
                }
                init(context);
            }
            IModule m = modules.get(c);
            // A proxy is built only the first time a class is requested; later calls take it
            // straight from the cache.
            if (m == null) {
                // Collect the module from every platform that provides it and wrap them in one proxy
                List<ModuleProxy.ModuleEntry> subModules = new ArrayList<>();
                ISalFactory factory;
                for (IPlatform platform : platforms) {
                    factory = factories.get(platform);
                    if (factory == null) {
                        factory = initFactory(platform, context);
                    }
                    if (factory != null) {
                        IModule module = factory.getModule(context, c);
                        if (Sal.isDebugMode()) {
                            Log.d("SAL", "factory " + factory + ", get module ret : " +  module);
                        }
                        if (module != null) {
                            subModules.add(new ModuleProxy.ModuleEntry(platform.getName(context), module));
                        } else {
                            if (Sal.isDebugMode()) {
                                Log.d("SAL", "factory " + factory + ", not find module : " + c);
                            }
                        }
                    } else {
                        if (Sal.isDebugMode()) {
                            Log.d("SAL", "SAL platform not contains such factory, platform=" + platform.getName(context) + ", c=" + c);
                        }
                    }
                }

                ModuleProxy.ModuleEntry[] subArray = new ModuleProxy.ModuleEntry[subModules.size()];
                for (int i = 0, c2 = subModules.size(); i < c2; i++) {
                    subArray[i] = subModules.get(i);
                }
                // The proxy is built and cached even when no platform returned a module, so an
                // unsupported class still gets a cached proxy with an empty entry array.
                m = new ModuleProxy<T>(c, subArray).attach();
                modules.put(c, m);
            }

            // Null is returned only when the cached proxy does not implement the requested class.
            if (m != null && c.isInstance(m)) {
                return (T) m;
            } else {
                return null;
            }
        }


    }


    public static void init(Context context) {

        // Activity and Service contexts are replaced by the application context, so that is the
        // context platforms and factories receive.
        if (context instanceof Activity || context instanceof Service) {
            context = context.getApplicationContext();
        }


        if (!initialized.get()) {
            long st = SystemClock.uptimeMillis();
            // Double-checked: a thread that waited here while another finished setup returns
            // without adding the platforms a second time.
            synchronized (lock) {
                if (initialized.get()) {
                    return;
                }

                IPlatform aar = new AarPluginPlatform();
                if (aar.isSupport(context)) {
                    Log.i("a","initPlatforms...add AarPluginPlatform");
                    platforms.add(aar);
                }

                IPlatform apk = new ApkPlatform();
                if (apk.isSupport(context)) {
                    Log.i("a","initPlatforms...add ThirdPluginPlatform");
                    platforms.add(apk);
                }

                IPlatform ccos = new CcosPlatform();
                if (ccos.isSupport(context)) {
                    Log.i("a","initPlatforms...add CcosPlatform");
                    platforms.add(ccos);
                }

                // The AOSP platform is always added as the fallback
                Log.i("a","initPlatforms...add AospPlatform default.");
                platforms.add(new AospPlatform());

                for (IPlatform PF : platforms) {
                    Log.d("SAL", "support SAL platform : " + PF.getName(context));
                    // The returned factories are not used here; a platform whose factory is null
                    // is tried again when getModule misses the cache.
                    initFactory(PF, context);
                }
                initialized.set(true);
            }
            // The measured time includes any wait for the lock.
            Log.d("SAL", "init SAL cost : " + (SystemClock.uptimeMillis() - st) + "ms");
            Log.d("SAL", "SAL platform size=" + platforms.size());

        }
    }

}
