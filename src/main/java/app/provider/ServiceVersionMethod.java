/*
 * Returns a fixed version string built from the constant 3 under "ret", without consulting the ID
 * tool.
 */
package app.provider;

import android.os.Bundle;

public final class ServiceVersionMethod extends ProviderMethod {
    @Override
    public Bundle getBundle(Bundle bundle) {
        Bundle b = new Bundle();
        b.putString("ret", String.valueOf(3));
        return b;
    }
}
