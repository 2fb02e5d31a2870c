/*
 * Generic Android platform: the name is fixed as "AOSP", isSupport returns true for any context,
 * and every getFactory call builds a new AospSalFactory.
 */
package platform2;

import android.content.Context;

import veldatia.sal.ISalFactory;
import veldatia.sal.impl.aosp.AospSalFactory;
import veldatia.sal.platform.IPlatform;

/**
 * @Description: 通用 android 平台
 */
public class AospPlatform implements IPlatform {

    @Override
    public String getName(Context context) {
        return "AOSP";
    }

    @Override
    public ISalFactory getFactory(Context context) {
        return new AospSalFactory();
    }

    @Override
    public boolean isSupport(Context context) {
        return true;
    }
}
