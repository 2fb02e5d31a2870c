package com.selsarix.tv.server;

/**
 * Loads the backup addresses for ServerVerifyImpl. No source for them is configured here, so it
 * only marks the request as made and leaves every URL unchanged.
 */
public class ServerHostLoader implements Runnable {
    private final ServerVerifyImpl verify;

    public ServerHostLoader(ServerVerifyImpl verify) {
        this.verify = verify;
    }

    @Override
    public void run() {
        verify.hasRequested = true;
    }
}
