/*
 * Returns the shared tool's service tag under "ret"; the input bundle is not read.
 */
package app.provider;

import android.os.Bundle;

public final class ServiceTagMethod extends ProviderMethod {
    @Override
    public Bundle getBundle(Bundle bundle) {
        Bundle b = new Bundle();
        b.putString("ret", ProviderMap.tool.getServiceTag());
        return b;
    }
}
