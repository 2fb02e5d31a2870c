/*
 * Builds a dynamic proxy for a module interface that forwards each call to a list of
 * implementations in order. attach() returns the proxy; each call tries the entries from first to
 * last, moving on only when one throws SalNotImplementException, while a return or any other
 * exception stops the search.
 */
package proxy;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import veldatia.sal.IModule;
import veldatia.sal.Sal;
import veldatia.sal.exception.SalNotImplementException;

public class ModuleProxy<T extends IModule> implements InvocationHandler {
    public final Class<T> moduleClass;
    public final ModuleEntry[] entries;

    public static class ModuleEntry {
        public final String name;
        public final IModule module;

        public ModuleEntry(String name, IModule module) {
            this.name = name;
            this.module = module;
        }
    }

    public ModuleProxy(Class<T> moduleClass, ModuleEntry[] objs) {
        this.moduleClass = moduleClass;
        this.entries = objs;
        // Null or empty arrays are rejected, so invoke always has at least one entry to try.
        if (objs == null || objs.length <= 0) {
            throw new RuntimeException("create SalModuleProxy exception, objs is null or empty.");
        }
    }

    public T attach() {
        return (T) Proxy.newProxyInstance(
                moduleClass.getClassLoader(),
                new Class[]{moduleClass},
                this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (entries == null) return null;
        if (Sal.isDebugMode()) Log.d("SAL", "start invoke method " + method.getName());

        Object retValue = null;
        Throwable throwable = null;
        // Example: with entries A and B, if A throws SalNotImplementException and B returns 5, the
        // call returns 5.
        for (int i = 0; i < entries.length; i++) {
            try {
                Log.d("SAL", "invoke " + method.getName() + " from SAL[" + entries[i].name + "]");
                retValue = method.invoke(entries[i].module, args);
                // Clears the exception left by earlier unimplemented entries so that a later
                // success returns normally.
                throwable = null;
                break;
            } catch (Throwable e) {
                // Method.invoke wraps the module's exception in an InvocationTargetException, so
                // the cause is the module's own exception.
                throwable = e.getCause();
                if (e.getCause().getClass().equals(SalNotImplementException.class)) {
                    // not implemented by this module, try the next one
                } else {
                    break;
                }
            }
        }

        // If every entry reports not implemented, the last SalNotImplementException is rethrown to
        // the caller.
        if (throwable != null) throw throwable;
        if (Sal.isDebugMode()) Log.d("SAL", "end invoke method " + method.getName() + ", ret=" + retValue);
        return retValue;
    }
}
