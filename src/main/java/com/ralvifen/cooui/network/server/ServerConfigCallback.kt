package com.ralvifen.cooui.network.server

import app.player.log.Logger2
import com.selsarix.server.v2.api.ServerCallBack

/**
 * Notified once the server config has loaded after the customer-QR headers were generated; it
 * only logs what arrived.
 */
class ServerConfigCallback : ServerCallBack {
    override fun onServerConfigLoaded(url: List<String>?, config: Map<String, List<String>>?) {
        Logger2.i("libNetWork", "onServerConfigLoaded: $url, ${config?.size}")
    }
}
