package com.ralvifen.cooui.network.server.domain;

import okhttp3.OkHttpClient;

/**
 * The getters of a server entry. Declared in Java so that Kotlin subclasses can override them as
 * functions (getDomain()) while callers also read them as properties (domain, domainTest, client,
 * service).
 */
public interface IServerEntry<S> {
    String getDomain();

    String getDomainRelease();

    String getDomainPreRelease();

    String getDomainTest();

    OkHttpClient getClient();

    S getService();
}
