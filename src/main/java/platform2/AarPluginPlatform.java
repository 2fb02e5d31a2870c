/*
 * Describes a platform whose ISalFactory comes from an AAR plugin: the name is fixed, while
 * support detection and synchronous factory loading both go through SalPluginLoader.
 */
package platform2;

import android.content.Context;

import sal.plugin.SalPluginLoader;
import veldatia.sal.ISalFactory;
import veldatia.sal.platform.IPlatform;

public class AarPluginPlatform implements IPlatform {

    @Override
    public String getName(Context context) {
        return "aarPluginPlatform";
    }

    @Override
    public ISalFactory getFactory(Context context) {
        return SalPluginLoader.aarLoadSync(context);
    }

    @Override
    public boolean isSupport(Context context) {
        return SalPluginLoader.isAarPluginSupport(context);
    }
}
