/*
 * Maps names to ModuleHolders so that modules can be registered by class and provider, and then
 * created only when first looked up. addModule files the holder under each alias and its main name
 * without replacing earlier entries. getModule asks the matching holder for its instance, and
 * destroy tears down the holders and empties the map.
 */
package module;

import com.tencent.tdf.module.TDFModuleProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleRegistry {
    public final ModuleHost host;
    public final ConcurrentHashMap<String, ModuleHolder> modules;

    public ModuleRegistry(ModuleHost host) {
        this.host = host;
        this.modules = new ConcurrentHashMap<>();
    }

    public void addModule(Class<? extends MethodModule> moduleClass, TDFModuleProvider provider) {
        // A null provider registers nothing.
        if (provider == null)
            return;
        ModuleHolder moduleHolder = new ModuleHolder(this.host, moduleClass, provider);
        String[] names = moduleHolder.getNames();
        if (names != null) {
            for (String alias : names) {
                // A name that is already taken keeps its first holder. The new holder still gets
                // whichever of its names are free, so it may answer to only some of them.
                if (!this.modules.containsKey(alias))
                    this.modules.put(alias, moduleHolder);
            }
        }
        String name = moduleHolder.getName();
        if (name != null && !this.modules.containsKey(name))
            this.modules.put(name, moduleHolder);
    }

    public void destroy() {
        // A holder registered under several names appears once per name, so its destroy runs that
        // many times.
        for (Map.Entry<String, ModuleHolder> entry : this.modules.entrySet()) {
            if (entry == null)
                continue;
            ModuleHolder moduleHolder = entry.getValue();
            if (moduleHolder != null) {
                moduleHolder.destroy();
            }
        }
        this.modules.clear();
    }

    public MethodModule getModule(String name) {
        if (name == null)
            return null;
        // An empty name returns null, even if an annotation registered the empty string.
        if (name.length() == 0)
            return null;
        ModuleHolder moduleHolder = this.modules.get(name);
        if (moduleHolder != null) {
            return moduleHolder.getInstance();
        }
        return null;
    }
}
