/*
 * Resets the OAID through the shared tool and reports true under "ret" once that call returns
 * without throwing.
 */
package app.provider;

import android.os.Bundle;

public final class ResetOaidMethod extends ProviderMethod {
    @Override
    public Bundle getBundle(Bundle bundle) {
        Bundle b = new Bundle();
        ProviderMap.tool.resetOAID();
        b.putBoolean("ret", true);
        return b;
    }
}
