// Stands in for the TV vendor's IPC connector binder interface (part of the vendor TV system SDK).
package com.obbetia.framework.skysdk.ipc;

import android.os.IInterface;
import android.os.RemoteException;

public interface IIPCConnector extends IInterface {

    void send(int transportId, byte[] target, byte[] data) throws RemoteException;

    byte[] sendWithAck(int transportId, byte[] from, byte[] data) throws RemoteException;

    int getTargetTransportID(String target) throws RemoteException;

    void addReceiver(int transportId, String sdkClsPath, ICmdReceiver receiver) throws RemoteException;

    void removeReceiver(int transportId) throws RemoteException;
}
