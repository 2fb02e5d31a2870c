/*
 * Implements IServerConfigApi on top of HttpClientProxy: it overrides the base URL and extra
 * header hooks, and forwards each API call to the service returned by getOrCreateService.
 */
package com.ralvifen.cooui.network.verify

import app.settings.AppSettingBean
import app.settings.ServerAddressBean
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.network.getCommonHeaderMapWithCache
import com.ralvifen.cooui.network.HttpClientProxy
import com.ralvifen.cooui.network.bean.HttpResult
import com.ralvifen.cooui.network.server.ServerUrl
import com.elraro.webservice.framework.CommonHeader

class ServerConfigClient : HttpClientProxy<IServerConfigApi>(), IServerConfigApi {
    /**
     * Headers come from CommonHeader's cached map, built from the global glContext and its package
     * name.
     */
    override fun getExtraHeaders(): Map<String, String> {
        return CommonHeader.getInstance().getCommonHeaderMapWithCache(
            glContext,
            glContext.packageName
        )
    }

    /**
     * Always HOMEPAGE_SERVER.
     */
    override fun getBaseUrl(): ServerUrl {
        return ServerUrl.HOMEPAGE_SERVER
    }

    /**
     * Returns null or throws exactly as the underlying service call does, and getConfig behaves
     * the same way.
     */
    override suspend fun load(url: String): HttpResult<AppSettingBean>? {
        return getOrCreateService().load(url)
    }

    override suspend fun getConfig(url: String): ServerAddressBean? {
        return getOrCreateService().getConfig(url)
    }
}
