/*
 * Mutable connection settings: a target SocketAddress and a push-connection flag.
 */
package app.netconfig;

import java.net.SocketAddress;

public class ConnectConfig {

    public SocketAddress serverAddress;
    public boolean pushConnect;

    public SocketAddress getServerAddress() {
        return serverAddress;
    }

    public boolean isPushConnect() {
        return pushConnect;
    }

    /**
     * Both setters return this, so settings can be chained in one expression.
     */
    public ConnectConfig setPushConnect(boolean pushConnect) {
        this.pushConnect = pushConnect;
        return this;
    }

    public ConnectConfig setServerAddress(SocketAddress serverAddress) {
        this.serverAddress = serverAddress;
        return this;
    }
}
