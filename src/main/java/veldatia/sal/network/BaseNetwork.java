/*
 * Default INetwork implementation in which every method throws SalNotImplementException instead of
 * returning a value. A subclass has to override each operation it supports, and any method left
 * alone fails at the call rather than returning a placeholder.
 */
package veldatia.sal.network;

import veldatia.sal.exception.SalNotImplementException;

public class BaseNetwork implements INetwork {

    @Override
    public int addNetListener(INetworkListener networkListener) {
        throw new SalNotImplementException();
    }

    @Override
    public String getIp() {
        throw new SalNotImplementException();
    }

    @Override
    public IpInfo getIpInfo() {
        throw new SalNotImplementException();
    }

    @Override
    public int getNetType() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isNetConnect() {
        throw new SalNotImplementException();
    }

    @Override
    public int removeNetListener(INetworkListener networkListener) {
        throw new SalNotImplementException();
    }
}
