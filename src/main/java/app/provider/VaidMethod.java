/*
 * Answers the getVAID request with the second of the calling package's two app identifiers, taken
 * from the same call the AAID handler uses.
 */
package app.provider;

import android.os.Bundle;

import app.player.log.Logger2;

import java.util.List;

public final class VaidMethod extends ProviderMethod {
    @Override
    public Bundle getBundle(Bundle bundle) {
        Bundle b = new Bundle();
        String pkgName = bundle.getString(ProviderMap.PKG_NAME, null);
        List<String> strings = ProviderMap.tool.getAppId(pkgName);
        // For a two-entry list such as [a, v], v is returned; any other result leaves the bundle
        // empty.
        if (strings != null && strings.size() == 2) {
            b.putString("ret", strings.get(1));
            Logger2.d("ProviderMap", "getBundle: pkgName:" + pkgName + ", vaid:" + strings.get(1));
        }
        return b;
    }
}
