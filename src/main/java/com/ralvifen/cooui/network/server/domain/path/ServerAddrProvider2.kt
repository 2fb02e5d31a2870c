/*
 * Implements the network interceptor's callback, passing on the address map from the V2 server API
 * and a system-supplied identifier.
 */
package com.ralvifen.cooui.network.server.domain.path

import com.ralvifen.cooui.util.CcSystemUtil
import com.selsarix.server.v2.api.ServerApiV2
import okhttp3.monitor.GHttpNetworkInterceptor

class ServerAddrProvider2 : GHttpNetworkInterceptor.ServerAddrCallback {

    override fun getAddr(): Map<String, List<String>>? {
        val serverApiInterface = ServerApiV2.getApi()
        // Null when no API instance exists.
        return serverApiInterface?.getAllConfigOrNull()
    }

    override fun getVaid(): String {
        return CcSystemUtil.getVaid()
    }

}
