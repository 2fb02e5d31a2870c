/*
 * Forwards send, acknowledged send, transport-ID lookup and receiver registration to an
 * IIPCConnector supplied through setIpcService. Without a connector, each call does nothing or
 * returns a default value. canSend and isIpcConnected both only test that the connector is
 * present.
 */
package ipc;

import android.os.RemoteException;

import com.obbetia.framework.skysdk.ipc.ICmdReceiver;
import com.obbetia.framework.skysdk.ipc.IIPCConnector;
import com.obbetia.framework.skysdk.ipc.internal.ISender;

public class IpcSender implements ISender  {
    public IIPCConnector ipcService;

    /**
     * Passing null disconnects, and later sends are then silently skipped.
     */
    public void setIpcService(IIPCConnector ipcService) {
        this.ipcService = ipcService;
    }

    @Override
    public boolean canSend() {
        return this.ipcService != null;
    }

    @Override
    public void send(int transportId, byte[] target, byte[] encc) throws RemoteException {
        if (ipcService != null)
            ipcService.send(transportId, target, encc);
    }

    @Override
    public byte[] sendWithAck(int transportId, byte[] fromO, byte[] enc) throws RemoteException {
        if (ipcService != null) {
            return ipcService.sendWithAck(transportId, fromO, enc);
        }
        // Null when no connector is set.
        return null;
    }


    public int getTargetTransportID(String targetO) throws RemoteException {
        if (ipcService != null){
            return ipcService.getTargetTransportID(targetO);
        }
        // Without a connector this returns 0 instead of throwing.
        return 0;
    }

    public boolean isIpcConnected() {
        return ipcService != null;
    }

    public void addReceiver(int transportId, String sdkClsPath, ICmdReceiver receiver) throws RemoteException {
        if (ipcService != null)
            ipcService.addReceiver(transportId, sdkClsPath, receiver);
    }

    public void removeReceiver(int transportId) throws RemoteException {
        if (ipcService != null)
            ipcService.removeReceiver(transportId);
    }
}
