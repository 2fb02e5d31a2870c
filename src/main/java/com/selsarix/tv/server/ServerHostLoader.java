package com.selsarix.tv.server;

import com.selsarix.server.v2.api.ServerApiV2;

/**
 * Loads the backup addresses for ServerVerifyImpl: the host map of the server config
 * (ServerApiV2), waiting until it has loaded.
 */
public class ServerHostLoader implements Runnable {
    private final ServerVerifyImpl verify;

    public ServerHostLoader(ServerVerifyImpl verify) {
        this.verify = verify;
    }

    @Override
    public void run() {
        verify.hostUrls = ServerApiV2.getApi().getAllConfig();
        verify.hasRequested = true;
    }
}
