/*
 * Returns the shared ID tool's CUDID string under "ret"; the input bundle is not read.
 */
package app.provider;

import android.os.Bundle;

public final class CudidMethod extends ProviderMethod {
    @Override
    public Bundle getBundle(Bundle bundle) {
        Bundle b = new Bundle();
        b.putString("ret", ProviderMap.tool.getCUDID());
        return b;
    }
}
