/*
 * Builds one BaseSalModules registry lazily from the first Context supplied and serves module
 * lookups and the supported key set from it. Subclasses provide newSalModules; once impl exists,
 * the context passed to later calls is ignored.
 */
package veldatia;

import android.content.Context;

import java.util.Set;

import veldatia.sal.BaseSalModules;
import veldatia.sal.IModule;
import veldatia.sal.ISalFactory;

public abstract class BaseSalFactory implements ISalFactory {

    BaseSalModules impl;
    private static final Object lock = new Object();

    private void init(Context context) {
        // Double-checked creation under a static lock, so concurrent first calls build only one
        // registry per factory.
        if(impl == null) {
            synchronized (lock) {
                if(impl == null) {
                    impl = newSalModules(context);
                }
            }
        }
    }

    @Override
    public IModule getModule(Context context, Class<? extends IModule> key) {
        if(impl == null) {
            init(context);
        }
        return impl.getModule(key);
    }

    @Override
    public Set<Class<? extends IModule>> getSupportModules(Context context) {
        if(impl == null) {
            init(context);
        }
        return impl.getModulesKeyset();
    }

    public abstract BaseSalModules newSalModules(Context context);
}
