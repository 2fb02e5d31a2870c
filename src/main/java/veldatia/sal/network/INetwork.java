package veldatia.sal.network;

import veldatia.sal.IModule;

/**
 * Module of the system abstraction layer; each platform implements what it supports.
 */
public interface INetwork extends IModule {
    int addNetListener(INetworkListener networkListener);

    String getIp();

    IpInfo getIpInfo();

    int getNetType();

    boolean isNetConnect();

    int removeNetListener(INetworkListener networkListener);

    interface INetworkListener {
        void onNetChanged(boolean connected, int netType);
    }
}
