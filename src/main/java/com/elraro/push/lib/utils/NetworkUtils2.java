/*
 * Wraps network state: isConnect delegates to SalProxy, and listeners are added to or removed from
 * the network module, which is fetched fresh on each call.
 */
package com.elraro.push.lib.utils;

import veldatia.sal.Sal;
import veldatia.sal.network.INetwork;

import app.player.log.Logger2;

public class NetworkUtils2 {

    public static boolean isConnect() {
        return SalProxy.isConnect();
    }

    public static void addListener(INetwork.INetworkListener listener) {
        try {
            INetwork service = (INetwork) Sal.getModule(UtilsKt.getContext(), Sal.NETWORK);
            service.addNetListener(listener);
        } catch (Exception e) {
            Logger2.w("NetworkUtils", "addListener(), exception = " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void removeListener(INetwork.INetworkListener listener) {
        try {
            INetwork service = (INetwork) Sal.getModule(UtilsKt.getContext(), Sal.NETWORK);
            service.removeNetListener(listener);
        } catch (Exception e) {
            Logger2.w("NetworkUtils", "removeListener(), exception = " + e.getMessage());
            e.printStackTrace();
        }
    }
}
