package veldatia.sal.impl.aosp;

import android.content.Context;

import veldatia.BaseSalFactory;
import veldatia.sal.BaseSalModules;

/**
 * Factory of the AOSP platform's modules.
 */
public class AospSalFactory extends BaseSalFactory {
    @Override
    public BaseSalModules newSalModules(Context context) {
        return new AospSalModules(context);
    }
}
