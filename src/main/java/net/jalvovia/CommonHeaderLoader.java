/*
 * Supplies the common request headers for the server config API, built from the owning
 * HostRemoteImpl's context each time load is called, so that context must be set before the first
 * load.
 */
package net.jalvovia;

import com.selsarix.server.v2.HostAddrLoaderManager;

import java.util.Map;

import veldatia.sal.webservice.SALCommonHeader;

public final class CommonHeaderLoader implements HostAddrLoaderManager.HeaderLoader {

    public final HostRemoteImpl owner;

    public CommonHeaderLoader(HostRemoteImpl hostRemoteImpl) {
        this.owner = hostRemoteImpl;
    }

    @Override
    public Map<String, String> load() {
        // Reads owner.context at call time rather than caching it, so a later init with a new
        // context changes the headers of subsequent loads.
        return SALCommonHeader.getCommonHeaderMapV2(owner.context);
    }
}
