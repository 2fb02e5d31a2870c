/*
 * Supplies the HTTP interceptor's callback with server addresses from the V2 API config and the
 * vaid from the system utility.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.util.CcSystemUtil
import com.selsarix.server.v2.api.ServerApiV2
import okhttp3.monitor.GHttpNetworkInterceptor

class ServerAddrProvider : GHttpNetworkInterceptor.ServerAddrCallback {
    override fun getAddr(): Map<String, List<String>>? {
        // Null when getApi() returns null.
        return ServerApiV2.getApi()?.getAllConfigOrNull()
    }

    override fun getVaid(): String {
        return CcSystemUtil.getVaid()
    }
}
