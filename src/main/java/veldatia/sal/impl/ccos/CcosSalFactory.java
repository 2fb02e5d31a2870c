package veldatia.sal.impl.ccos;

import android.content.Context;

import veldatia.BaseSalFactory;
import veldatia.sal.BaseSalModules;

/**
 * Factory of the CCOS platform's modules.
 */
public class CcosSalFactory extends BaseSalFactory {
    @Override
    public BaseSalModules newSalModules(Context context) {
        return new CcosSalModules(context);
    }
}
