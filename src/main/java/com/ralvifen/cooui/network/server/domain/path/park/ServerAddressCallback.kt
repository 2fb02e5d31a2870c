/*
 * Supplies GHttpNetworkInterceptor with the device vaid and with the server config map from
 * ServerApiV2, which is null when that API or its config is unavailable.
 */
package com.ralvifen.cooui.network.server.domain.path.park

import com.ralvifen.cooui.util.CcSystemUtil
import com.selsarix.server.v2.api.ServerApiV2
import okhttp3.monitor.GHttpNetworkInterceptor

class ServerAddressCallback : GHttpNetworkInterceptor.ServerAddrCallback {
    override fun getAddr(): Map<String, List<String>>? = ServerApiV2.getApi()?.getAllConfigOrNull()

    override fun getVaid(): String? = CcSystemUtil.getVaid()
}
