/*
 * Receives connection callbacks over binder and forwards them to a local ServiceConnection,
 * rebuilding each ComponentName from the parcel. Connected and disconnected events each check the
 * descriptor first, then decode their arguments in the order the sender wrote them.
 */
package com.tencent.shadow.dynamic.loader;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class PluginServiceConnectionBinder2 extends Binder {
    private final ServiceConnection mPsc;

    public PluginServiceConnectionBinder2(ServiceConnection pSC) {
        this.mPsc = pSC;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case PluginServiceConnection2.TRANSACTION_onServiceConnected:
                data.enforceInterface(PluginServiceConnection2.DESCRIPTOR);
                // An int flag precedes the name: nonzero means a parcelled ComponentName follows,
                // zero yields a null name.
                ComponentName connectedName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                // The service binder is read after the name with no presence flag of its own.
                IBinder service = data.readStrongBinder();
                this.mPsc.onServiceConnected(connectedName, service);
                // The no-exception header is written only after the ServiceConnection returns, so
                // a throw from it skips the header.
                reply.writeNoException();
                return true;
            case PluginServiceConnection2.TRANSACTION_onServiceDisconnected:
                data.enforceInterface(PluginServiceConnection2.DESCRIPTOR);
                ComponentName disconnectedName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                this.mPsc.onServiceDisconnected(disconnectedName);
                reply.writeNoException();
                return true;
            case INTERFACE_TRANSACTION:
                // interface descriptor query
                reply.writeString(PluginServiceConnection2.DESCRIPTOR);
                return true;
            // Codes other than the two callbacks and the descriptor query are left to Binder's
            // default handling.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
