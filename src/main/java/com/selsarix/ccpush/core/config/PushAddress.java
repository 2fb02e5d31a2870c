package com.selsarix.ccpush.core.config;

import java.io.Serializable;

/**
 * 长连接地址：host + port
 */
public class PushAddress implements Serializable {
    private final String host;
    private final int port;

    public PushAddress(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String getHost() {
        return host;
    }

    public int getPost() {
        return port;
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
