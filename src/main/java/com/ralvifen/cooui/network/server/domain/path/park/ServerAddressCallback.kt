package com.ralvifen.cooui.network.server.domain.path.park

import com.ralvifen.cooui.util.CcSystemUtil
import com.selsarix.server.v2.api.ServerApiV2
import okhttp3.monitor.GHttpNetworkInterceptor

/**
 * Both values are read again on each access. addr is null when no ServerApiV2 instance is
 * available.
 */
class ServerAddressCallback : GHttpNetworkInterceptor.ServerAddrCallback {
    override val addr: Map<String, List<String>>?
        get() = ServerApiV2.getApi()?.getAllConfigOrNull()

    override val vaid: String?
        get() = CcSystemUtil.getVaid()
}
