package veldatia.sal;

import android.content.Context;

import java.util.Set;

/**
 * Gives the modules one platform implements.
 */
public interface ISalFactory {
    IModule getModule(Context context, Class<? extends IModule> key);

    Set<Class<? extends IModule>> getSupportModules(Context context);
}
