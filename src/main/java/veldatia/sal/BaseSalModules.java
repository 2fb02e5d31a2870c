/*
 * Maps each module interface class to its implementation, filled during construction by the
 * subclass's initModules through register.
 */
package veldatia.sal;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import sysutils.SalUtils;

public abstract class BaseSalModules implements Serializable {

    protected Context context;
    protected final Map<Class<? extends IModule>, IModule>  modules = new HashMap<>();

    public BaseSalModules(Context context) {
        if(SalUtils.isDebug()) {
            Log.d("SAL", "new sal modules, context="+context+", modules="+this);
        }

        if(context == null) {
            throw new IllegalArgumentException("init sal context cannot be null.");
        }

        // Any non-Application context is replaced by its application context, so the modules keep
        // the process-wide context rather than the one passed in.
        if( !(context instanceof Application)) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }

        // initModules runs from this superclass constructor, before the subclass's own field
        // initializers have run.
        initModules(this.context);
    }


    public IModule getModule(Class<? extends IModule> clazz) {
        // Returns null for a key that was never registered.
        return modules.get(clazz);
    }

    public Set<Class<? extends IModule>> getModulesKeyset() {
        // The key set is a live view of the map, not a copy.
        return modules.keySet();
    }

    public abstract void initModules(Context context);

    public final void register(Class<? extends IModule> clazz, IModule module) {
        // Registering an already present key replaces the earlier module.
        modules.put(clazz, module);
    }
}
