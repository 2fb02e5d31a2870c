/*
 * Holds one module's registration: the names from its TDFModule annotation, and a provider that
 * creates the module on first request. getInstance builds the module once under a lock and runs
 * its init. Only after that does it set the volatile initialized flag, so a caller that sees the
 * flag gets a ready module.
 */
package module;

import com.tencent.tdf.annotation.TDFModule;
import com.tencent.tdf.module.TDFModuleProvider;

public final class ModuleHolder {
    public final ModuleHost host;
    public String name;
    public String[] names;
    public final TDFModuleProvider provider;
    public volatile boolean initialized = false;
    public MethodModule module;

    public ModuleHolder(ModuleHost host, Class<? extends MethodModule> moduleClass, TDFModuleProvider provider) {
        this.host = host;
        this.provider = provider;
        // Without the annotation, name and names both stay null, so the registry files the holder
        // under no key.
        TDFModule annotation = moduleClass.<TDFModule>getAnnotation(TDFModule.class);
        if (annotation != null) {
            this.name = annotation.name();
            this.names = annotation.names();
        }
    }

    public void destroy() {
        // Does nothing if the module was never created.
        if (this.module != null) {
            this.module.destroy();
        }
    }

    public MethodModule getInstance() {
        // This path reads without locking. The volatile flag is written after module is set and
        // init has run, so reading true also means seeing the finished module.
        if (this.initialized)
            return this.module;
        synchronized (this) {
            if (!this.initialized) {
                // If the provider or init throws, initialized stays false, and the next call tries
                // again.
                this.module = this.provider.get(this.host);
                this.module.init();
                this.initialized = true;
            }
        }
        return this.module;
    }

    public String getName() {
        return this.name;
    }

    public String[] getNames() {
        return this.names;
    }
}
