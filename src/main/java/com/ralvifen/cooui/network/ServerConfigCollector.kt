/*
 * Receives server configs from the repository stream, ignoring null emissions so the last good
 * config stays, and stores each non-null config before both interceptors refresh.
 */
package com.ralvifen.cooui.network

import com.ralvifen.cooui.network.bean.ServerConfigBean
import kotlinx.coroutines.flow.FlowCollector

internal class ServerConfigCollector<T : ICooApi>(
    private val proxy: HttpClientProxy<T>
) : FlowCollector<ServerConfigBean?> {
    override suspend fun emit(value: ServerConfigBean?) {
        if (value == null) return
        proxy.serverConfig = value
        proxy.baseUrlInterceptor.refresh()
        proxy.headerInterceptor.refresh()
    }
}
