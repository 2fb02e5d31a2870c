package veldatia.sal.platform;

import android.content.Context;

import veldatia.sal.ISalFactory;

/**
 * A platform the system abstraction layer can run on, with the factory of its modules.
 */
public interface IPlatform {
    String getName(Context context);

    ISalFactory getFactory(Context context);

    boolean isSupport(Context context);
}
