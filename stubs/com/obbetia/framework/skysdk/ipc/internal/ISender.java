// Stands in for the TV vendor's IPC sender contract (part of the vendor TV system SDK).
package com.obbetia.framework.skysdk.ipc.internal;

import android.os.RemoteException;

public interface ISender {

    boolean canSend();

    void send(int transportId, byte[] target, byte[] data) throws RemoteException;

    byte[] sendWithAck(int transportId, byte[] from, byte[] data) throws RemoteException;
}
