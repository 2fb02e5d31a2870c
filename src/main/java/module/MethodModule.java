/*
 * Base for modules whose public methods marked with TDFMethod can be called by name. init builds a
 * table from exported name to MethodInfo for the runtime class. getMethod and invoke then look
 * names up in that table and call the method on this module. init must run before any lookup,
 * because the table stays null until then; ModuleHolder.getInstance calls it right after creating
 * the module.
 */
package module;

import com.tencent.tdf.annotation.TDFMethod;
import com.tencent.tdf.module.TDFModulePromise;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MethodModule {
    public ConcurrentHashMap methods;

    public MethodModule(ModuleHost host) {
    }

    /**
     * Has no work in this class; ModuleHolder.destroy calls it.
     */
    public void destroy() {
    }

    public MethodInfo getMethod(String name) {
        if (name == null)
            return null;
        return (MethodInfo) this.methods.get(name);
    }

    /** Collects the public methods annotated with {@link TDFMethod}, keyed by their exported name. */
    public void init() {
        if (this.methods == null) {
            synchronized (this) {
                // Checked again inside the lock so that a caller that waited on the lock does not
                // rebuild the table.
                if (this.methods == null) {
                    this.methods = new ConcurrentHashMap<Object, Object>();
                    // getClass() gives the runtime subclass, so both its own public methods and
                    // the public methods it inherits are scanned.
                    Method[] publicMethods = getClass().getMethods();
                    for (Method method : publicMethods) {
                        TDFMethod annotation = method.getAnnotation(TDFMethod.class);
                        if (annotation == null)
                            continue;
                        String name = annotation.name();
                        // An empty annotation name falls back to the Java method name.
                        if (name == null || name.length() == 0)
                            name = method.getName();
                        // The first method found under a name is kept. getMethods returns methods
                        // in no particular order, so when names clash, which method is kept can
                        // vary.
                        if (this.methods.containsKey(name))
                            continue;
                        this.methods.put(name, new MethodInfo(method, annotation.isSync()));
                    }
                }
            }
        }
    }

    public Object invoke(String name, List<Object> args, TDFModulePromise promise) throws Exception {
        if (name == null)
            return null;
        MethodInfo methodInfo = (MethodInfo) this.methods.get(name);
        // An unknown name returns null, the same as a method that returns null.
        if (methodInfo != null)
            return methodInfo.invoke(this, args, promise);
        return null;
    }
}
