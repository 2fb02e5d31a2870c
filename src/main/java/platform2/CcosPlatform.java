/*
 * Describes the CCOS platform, which builds a new CcosSalFactory on each call.
 */
package platform2;

import android.content.Context;

import veldatia.sal.ISalFactory;
import veldatia.sal.impl.ccos.CcosSalFactory;
import veldatia.sal.platform.IPlatform;

/**
 * @Description: CCOS 平台
 */
public class CcosPlatform implements IPlatform {

    @Override
    public String getName(Context context) {
        return "CCOS";
    }

    @Override
    public ISalFactory getFactory(Context context) {
        return new CcosSalFactory();
    }

    @Override
    public boolean isSupport(Context context) {
        // Both conditions must hold: a specific system app must be installed and SalUtils must
        // report a non-empty version file path. The path is not read when the app is missing.
        return sysutils.SalUtils.checkAppInstalled(context, "com.elraro.system") && !sysutils.SalUtils.getSelsaRixVersionFilePath().equals("");
    }
}
