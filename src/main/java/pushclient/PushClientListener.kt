package pushclient

import app.collect.PushSdkManager
import app.collect.PushStateHolder
import app.push2.PushClient
import veldatia.sal.network.INetwork

/** Hands network changes on to the push connection, which reconnects once the network is back. */
class PushClientListener(val client: PushClient) : INetwork.INetworkListener {
    override fun onNetChanged(connected: Boolean, netType: Int) {
        PushStateHolder.getInstance().onHandleNetChange(connected)
        PushSdkManager.getMgr().onHandleNetChange(connected)
    }
}
