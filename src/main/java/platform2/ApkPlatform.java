/*
 * Describes a platform backed by an APK plugin. The name, support check and synchronous factory
 * loading all come from SalPluginLoader, so the name is whatever it reports for the context.
 */
package platform2;

import android.content.Context;

import sal.plugin.SalPluginLoader;
import veldatia.sal.ISalFactory;
import veldatia.sal.platform.IPlatform;

public class ApkPlatform implements IPlatform {

    @Override
    public String getName(Context context) {
        return SalPluginLoader.getPluginName(context);
    }

    @Override
    public ISalFactory getFactory(Context context) {
        return SalPluginLoader.loadSync(context);
    }

    @Override
    public boolean isSupport(Context context) {
        return SalPluginLoader.isApkPluginSupport(context);
    }
}
