/*
 * Reports network state and fans connectivity changes out to registered listeners. The IP and
 * network type come from TCSystemApi, while the connected state comes from ConnectivityManager. A
 * single BroadcastReceiver for CONNECTIVITY_ACTION is registered when the listener list goes from
 * empty to non-empty and unregistered when it empties again. The list doubles as the lock for both
 * steps, so a registration and an unregistration cannot interleave.
 */
package veldatia.sal.impl.ccos.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.elraro.net.data.SkyIpInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.elraro.system.api.TCSystemApi;

import veldatia.sal.network.BaseNetwork;
import veldatia.sal.network.INetwork;
import veldatia.sal.network.IpInfo;

import unnamed.MessageFormatter;

public class NetworkImpl extends BaseNetwork {

    private Context context;

    /**
     * The list is a synchronized list, but the code also locks on it explicitly so that size
     * checks and changes happen together.
     */
    private final List<INetwork.INetworkListener> listenerList = Collections.synchronizedList(new ArrayList<INetwork.INetworkListener>());

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                synchronized (listenerList) {
                    // Listeners are iterated over a copy, so a listener that removes itself during
                    // the callback does not break the loop. This is possible because the lock is
                    // reentrant on the same thread. Each listener triggers a fresh isNetConnect
                    // and getNetType query.
                    List<INetwork.INetworkListener> newList = new ArrayList<>(listenerList);
                    for (INetwork.INetworkListener n : newList) {
                        try {
                            n.onNetChanged(isNetConnect(), getNetType());
                        } catch (Exception e) {
                            // A failing listener is logged and skipped, so the listeners after it
                            // are still notified.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };

    public NetworkImpl(Context context) {
        this.context = context;
    }

    private ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public int addNetListener(INetwork.INetworkListener listener) {
        synchronized (listenerList) {
            // Registration happens only on the first add. Adding the same listener twice stores it
            // twice, and each removal takes out one copy.
            if (listenerList.size() == 0) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                context.registerReceiver(broadcastReceiver, intentFilter);
            }
            listenerList.add(listener);
        }
        return 0;
    }

    public void destroy() {
        // Exceptions are only logged, so calling this when the receiver is not registered, for
        // example a second time, is harmless.
        try {
            context.unregisterReceiver(broadcastReceiver);
        } catch (Exception e) {
            Log.e("NetworkImpl", e.toString());
        }
    }

    @Override
    public String getIp() {
        // getIpInfo never returns null, but the address inside it is null when the platform gave
        // no info.
        return getIpInfo().getIp();
    }

    @Override
    public IpInfo getIpInfo() {
        IpInfo info = new IpInfo();
        SkyIpInfo ccinfo = TCSystemApi.getInstance(context).getIpInfo();
        // When the platform returns null, the object comes back with all fields unset instead of
        // being null.
        if (ccinfo != null) {
            info.setIp(ccinfo.ip);
            info.setGateway(ccinfo.gateway);
            info.setMac(ccinfo.mac);
            info.setNetmask(ccinfo.netmask);
            info.setDns0(ccinfo.dns0);
            info.setDns1(ccinfo.dns1);
        }
        return info;
    }

    @Override
    public int getNetType() {
        // Maps the platform's type string to an int. For example, "WIFI" gives 6. A null string,
        // or any string not listed, leaves the default of 0.
        int systemType = 0;
        String netType = TCSystemApi.getInstance(context).getNetType();
        if (netType != null) {
            switch (netType) {
                case "MOBILE":
                    systemType = 4;
                    break;
                case "WIFI":
                    systemType = 6;
                    break;
                case "ETHERNET":
                    systemType = 7;
                    break;
                case "UNKNOW":
                    systemType = 8;
                    break;
            }
        }
        MessageFormatter.log("getNetType: ", netType, "sal-fc");
        return systemType;
    }

    @Override
    public boolean isNetConnect() {
        ConnectivityManager cm = getConnectivityManager(context);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // All three conditions must hold. A null network, which happens when there is no active
        // network, counts as disconnected.
        if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    @Override
    public int removeNetListener(INetwork.INetworkListener listener) {
        synchronized (listenerList) {
            listenerList.remove(listener);
            // Removing the last listener unregisters the receiver. Removing from a list that is
            // already empty also reaches destroy, which absorbs the resulting failure.
            if (listenerList.size() == 0) {
                destroy();
            }
        }
        return 0;
    }

}
