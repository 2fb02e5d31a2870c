/*
 * Base handler whose get and set both return null, which ProviderMap replaces with an empty
 * Bundle.
 */
package app.provider;

import android.os.Bundle;

public class ProviderMethod {
    public Bundle setBundle(Bundle bundle) {
        return null;
    }

    public Bundle getBundle(Bundle bundle) {
        return null;
    }
}
