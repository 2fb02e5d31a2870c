package com.tencent.shadow.dynamic.loader;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls a PluginServiceConnection2 on the other side of the binder; PluginServiceConnectionBinder2
 * answers these transactions there.
 */
public class BinderPluginServiceConnection2 implements PluginServiceConnection2 {
    private final IBinder mRemote;

    public BinderPluginServiceConnection2(IBinder remote) {
        this.mRemote = remote;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (componentName != null) {
                data.writeInt(1);
                componentName.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            data.writeStrongBinder(iBinder);
            mRemote.transact(TRANSACTION_onServiceConnected, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            if (componentName != null) {
                data.writeInt(1);
                componentName.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            mRemote.transact(TRANSACTION_onServiceDisconnected, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
